/*
 * Holds one view id constant, assigned in a static initializer so that it is read from this class
 * at run time rather than inlined into callers.
 */
package resource.ids;

public final class Id {
    public static final int item_touch_helper_previous_elevation;

    static {
        item_touch_helper_previous_elevation = 2131362942;
    }
}
