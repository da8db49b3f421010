/*
 * Concrete tracker that forwards collapse and expand to an optional callback. It starts visible
 * with nothing accumulated, and a null callback turns both events into no-ops.
 */
package app.endpoints;

public final class ScrollVisibilityListener extends ScrollVisibilityTracker {
    public final ScrollVisibilityCallback callback;

    public ScrollVisibilityListener(ScrollVisibilityCallback callback) {
        scrollAccumulator = 0;
        visible = true;
        this.callback = callback;
    }

    @Override
    public final void onCollapse() {
        ScrollVisibilityCallback cb = this.callback;
        if (cb != null) {
            cb.onCollapse();
        }
    }

    @Override
    public final void onExpand() {
        ScrollVisibilityCallback cb = this.callback;
        if (cb != null) {
            cb.onExpand();
        }
    }
}
