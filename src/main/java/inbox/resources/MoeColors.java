/*
 * Groups int constants named for the colors of an inbox screen, from its background and toolbar
 * text to the clicked and unclicked item states. Each one is static final and initialized with a
 * literal, so the compiler copies the value into every class that reads it, and a changed value
 * reaches callers only after they are recompiled.
 */
package inbox.resources;

public final class MoeColors {

    public static final int moe_black = 2131100870;
    public static final int moe_inbox_background_color = 2131100892;
    public static final int moe_inbox_color_accent = 2131100893;
    public static final int moe_inbox_color_primary = 2131100894;
    public static final int moe_inbox_color_primary_dark = 2131100895;
    public static final int moe_inbox_control_color = 2131100896;
    public static final int moe_inbox_header_color = 2131100897;
    public static final int moe_inbox_item_clicked = 2131100898;
    public static final int moe_inbox_item_divider_color = 2131100899;
    public static final int moe_inbox_item_unclicked = 2131100900;
    public static final int moe_inbox_message_color = 2131100901;
    public static final int moe_inbox_scroll_thumb_color = 2131100902;
    public static final int moe_inbox_timestamp_color = 2131100903;
    public static final int moe_inbox_toolbar_text_color = 2131100904;
    public static final int moe_inbox_transparent_color = 2131100905;
    public static final int moe_white = 2131100909;
}
