/*
 * Holds one ShimmerFrameLayout, set once by the constructor, with no lookups and no other views.
 */
package app.databinding2;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerBinding {
    public ShimmerBinding(final ShimmerFrameLayout shimmerLayout0) {
        this.shimmerLayout = shimmerLayout0;
    }

    public final ShimmerFrameLayout shimmerLayout;
}
