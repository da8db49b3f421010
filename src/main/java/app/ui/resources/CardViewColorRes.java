/*
 * Constant integer resource identifiers for the card view's dark and light backgrounds and its
 * shadow start and end colors.
 */
package app.ui.resources;

public final class CardViewColorRes {
    public static final int cardview_dark_background = 2131099818;
    public static final int cardview_light_background = 2131099819;
    public static final int cardview_shadow_end_color = 2131099820;
    public static final int cardview_shadow_start_color = 2131099821;
}
