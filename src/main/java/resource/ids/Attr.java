/*
 * Integer resource attribute ids for list-view options such as fast scrolling, layout manager,
 * span count and stacking direction, kept as static constants for use in code.
 */
package resource.ids;

public final class Attr {
    public static final int    fastScrollEnabled = 2130969246;
    public static final int    fastScrollHorizontalThumbDrawable = 2130969247;
    public static final int    fastScrollHorizontalTrackDrawable = 2130969248;
    public static final int    fastScrollVerticalThumbDrawable = 2130969249;
    public static final int    fastScrollVerticalTrackDrawable = 2130969250;
    public static final int    layoutManager = 2130969455;
    public static final int    recyclerViewStyle;
    public static final int    reverseLayout = 2130969881;
    public static final int    spanCount = 2130970008;
    public static final int    stackFromEnd = 2130970026;

    static {
        // This field is assigned in a static initializer, so unlike its neighbours it is not a
        // compile-time constant; its value is read from this class at run time instead of being
        // copied into callers.
        recyclerViewStyle = 2130969870;
    }
}
