package app.dispatch;

import android.view.ViewGroup;

/**
 * ViewGroup helper class.
 */
public final class ViewGroupHelper {

    /**
     * Returns the current nested scrolling axes for this ViewGroup.
     */
    public static int getNestedScrollAxes(ViewGroup viewGroup) {
        // Returns a bitmask of SCROLL_AXIS flags, or zero when no nested scroll is active.
        return viewGroup.getNestedScrollAxes();
    }

    /**
     * True makes transitions move the group as one unit.
     */
    public static void setTransitionGroup(ViewGroup viewGroup, boolean isTransitionGroup) {
        viewGroup.setTransitionGroup(isTransitionGroup);
    }

    public static boolean isTransitionGroup(ViewGroup viewGroup) {
        return viewGroup.isTransitionGroup();
    }
}
