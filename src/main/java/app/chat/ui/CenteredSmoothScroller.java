/*
 * Smooth scroller that stops the target item at the middle of the RecyclerView rather than at
 * either edge.
 */
package app.chat.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class CenteredSmoothScroller extends LinearSmoothScroller {
    // Offset that brings the view's center onto the box's center.
    @Override // androidx.recyclerview.widget.LinearSmoothScroller
    public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // Example: box 0..1000 and view 200..300 give 500 - 250 = 250, so the shift is 250;
        // snapPreference is never read.
        return ((boxEnd - boxStart) / 2) + boxStart - (((viewEnd - viewStart) / 2) + viewStart);
    }

    public CenteredSmoothScroller(Context context) {
        super(context);
    }
}
