/*
 * Named int drawable identifiers, five consecutive values, held as compile-time constants that are
 * inlined into callers.
 */
package app.cards2;

public final class MoeDrawableRes {
    public static final int moe_card_empty_inbox = 2131232123;
    public static final int moe_card_new_update_button_background = 2131232124;
    public static final int moe_card_pin = 2131232125;
    public static final int moe_card_placeholder = 2131232126;
    public static final int moe_card_tab_selector = 2131232127;
}
