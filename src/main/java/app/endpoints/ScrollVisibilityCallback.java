/*
 * Receives the collapse and expand events that ScrollVisibilityTracker dispatches.
 */
package app.endpoints;

public interface ScrollVisibilityCallback {
    void onCollapse();
    void onExpand();
}
