/*
 * Named int string identifiers, five consecutive values, held as compile-time constants that are
 * inlined into callers.
 */
package app.cards2;

public final class MoeStringRes {
    public static final int moe_card_delete_title = 2132018546;
    public static final int moe_card_feed_title = 2132018547;
    public static final int moe_card_new_updates = 2132018548;
    public static final int moe_card_no_message_available = 2132018549;
    public static final int moe_card_no_new_updates = 2132018550;
}
