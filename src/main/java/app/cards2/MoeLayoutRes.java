/*
 * Named int layout identifiers held as compile-time constants. The values have gaps, so they
 * cannot be derived from one another by offset.
 */
package app.cards2;

public final class MoeLayoutRes {
    public static final int moe_activity_card = 2131558789;
    public static final int moe_basic_card = 2131558791;
    public static final int moe_fragment_card = 2131558792;
    public static final int moe_fragment_category = 2131558793;
    public static final int moe_illustration_card = 2131558795;
    public static final int moe_no_cards_available = 2131558797;
}
