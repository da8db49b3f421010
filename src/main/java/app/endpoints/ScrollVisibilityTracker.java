/*
 * Turns NestedScrollView scroll events into collapse and expand calls. scrollAccumulator sums
 * vertical movement only in the direction that would flip visible, and onScrollChange dispatches
 * to ScrollVisibilityListener's handlers.
 */
package app.endpoints;

import androidx.core.widget.NestedScrollView;

public abstract class ScrollVisibilityTracker implements NestedScrollView.OnScrollChangeListener, ScrollVisibilityCallback {
    public int scrollAccumulator;
    public boolean visible;

    // Switches visibility once more than 20 has been scrolled in the current direction.
    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int x, int oldScrollX, int y) {
        // Going by the listener's parameter order, this is the new vertical scroll offset minus
        // the old one.
        int deltaY = x - y;
        int accumulated = this.scrollAccumulator;
        // The threshold is checked before this event's delta is added. While visible, deltas of 15
        // give sums of 0, 15 and 30, so the third event collapses.
        if (accumulated > 20 && this.visible) {
            ((ScrollVisibilityListener) this).onCollapse();
            this.visible = false;
            this.scrollAccumulator = 0;
        } else if (accumulated < -20 && !this.visible) {
            ((ScrollVisibilityListener) this).onExpand();
            this.visible = true;
            this.scrollAccumulator = 0;
        }
        boolean visible = this.visible;
        if ((visible && deltaY > 0) || (!visible && deltaY < 0)) {
            this.scrollAccumulator += deltaY;
        }
    }
}
