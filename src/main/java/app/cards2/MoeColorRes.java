/*
 * Groups named int color identifiers as static final constants. Because they are compile-time
 * constants, code that reads them gets the values inlined and must be recompiled if any value here
 * changes. The values rise in step with the alphabetical order of the names.
 */
package app.cards2;

public final class MoeColorRes {
    public static final int moe_black = 2131100870;
    public static final int moe_card_background_color = 2131100871;
    public static final int moe_card_color_accent = 2131100872;
    public static final int moe_card_color_primary = 2131100873;
    public static final int moe_card_color_primary_dark = 2131100874;
    public static final int moe_card_control_color = 2131100875;
    public static final int moe_card_cta_color = 2131100876;
    public static final int moe_card_header_color = 2131100877;
    public static final int moe_card_message_color = 2131100878;
    public static final int moe_card_new_updates_color = 2131100879;
    public static final int moe_card_separator_color = 2131100880;
    public static final int moe_card_tab_background_selected = 2131100881;
    public static final int moe_card_tab_background_unselected = 2131100882;
    public static final int moe_card_tab_selected_text_color = 2131100883;
    public static final int moe_card_tab_unselected_text_color = 2131100884;
    public static final int moe_card_timestamp_color = 2131100885;
    public static final int moe_card_toolbar_text_color = 2131100886;
    public static final int moe_card_unclicked_indicator_color = 2131100887;
    /**
     * The run of consecutive values from moe_black to moe_card_unclicked_indicator_color stops
     * before moe_white, so these ids cannot be computed by adding an offset to moe_black.
     */
    public static final int moe_white = 2131100909;
}
