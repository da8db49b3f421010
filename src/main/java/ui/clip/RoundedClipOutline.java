/*
 * Clips a view to a single rounded rectangle built from the inherited shapeModel and bounds.
 * update works out cornerRadius and roundRectApplied, and may enlarge bounds so that a shape
 * rounded on only one side fits one round rect. The outline provider installed by the constructor
 * then draws that rect from bounds and cornerRadius. isClipEnabled combines roundRectApplied with
 * forceClip, and update uses its result to choose between redrawing the view and recomputing the
 * outline.
 */
package ui.clip;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Handles rounded clipping using RoundRect outlines.
 */
public final class RoundedClipOutline extends NotificationOrderComparator {

    /**
     * Set only by update; while it is false, isClipEnabled returns true whatever forceClip holds.
     */
    public boolean roundRectApplied = false;
    /**
     * Reset to the top-right corner size on each update; extendBoundsForOneSidedRounding may then
     * replace it.
     */
    public float cornerRadius = 0;

    public RoundedClipOutline(View view) {
        super();
        attachOutlineProvider(view);
    }

    private void attachOutlineProvider(View view) {
        view.setOutlineProvider(new ViewOutlineProvider() {

            @Override
            public void getOutline(View view, Outline outline) {
                // The bounds are cast to int below, so fractional edges are truncated toward zero;
                // for example, 10.7 becomes 10 and -16.5 becomes -16.
                if (shapeModel == null || bounds.isEmpty()) return;

                // Rounded rectangle over the current bounds
                outline.setRoundRect(
                        (int) bounds.left,
                        (int) bounds.top,
                        (int) bounds.right,
                        (int) bounds.bottom,
                        cornerRadius
                );
            }
        });
    }

    @Override
    public final void update(View view) {
        cornerRadius = shapeModel != null && bounds != null ? shapeModel.topRightCornerSize.getCornerSize(bounds) : 0f;

        // extendBoundsForOneSidedRounding is the last operand, so bounds and cornerRadius change
        // only after non-empty bounds, allowRoundRect, a shape that is not already a round rect
        // and four RoundedCornerTreatment corners have all been confirmed.
        roundRectApplied = !bounds.isEmpty() && shapeModel != null && shapeModel.isRoundRect(bounds) || (!bounds.isEmpty() && shapeModel != null && allowRoundRect && !shapeModel.isRoundRect(bounds) && shapeModel.topLeftCorner instanceof RoundedCornerTreatment && shapeModel.topRightCorner instanceof RoundedCornerTreatment && shapeModel.bottomLeftCorner instanceof RoundedCornerTreatment && shapeModel.bottomRightCorner instanceof RoundedCornerTreatment && extendBoundsForOneSidedRounding());
        view.setClipToOutline(!isClipEnabled());
        if (isClipEnabled()) {
            view.invalidate();
        } else {
            view.invalidateOutline();
        }
    }

    // When only one side has (equal) rounded corners, pushes the opposite edge
    // outwards by the radius so a single round rect can describe the outline.
    private boolean extendBoundsForOneSidedRounding() {
        // Example: top-left 0, bottom-left 0, and top-right and bottom-right both 16, with bounds
        // (0,0,100,50), take the first branch, giving bounds (-16,0,100,50) and cornerRadius 16.
        // If all four sizes are 0, the first branch also matches, leaving bounds unchanged and the
        // radius 0.
        float topLeft = shapeModel.topLeftCornerSize.getCornerSize(bounds);
        float topRight = shapeModel.topRightCornerSize.getCornerSize(bounds);
        float bottomLeft = shapeModel.bottomLeftCornerSize.getCornerSize(bounds);
        float bottomRight = shapeModel.bottomRightCornerSize.getCornerSize(bounds);
        if (topLeft == 0f && bottomLeft == 0f && topRight == bottomRight) {
            bounds.set(bounds.left - topRight, bounds.top, bounds.right, bounds.bottom);
            cornerRadius = topRight;
            return true;
        } else if (topLeft == 0f && topRight == 0f && bottomLeft == bottomRight) {
            bounds.set(bounds.left, bounds.top - bottomLeft, bounds.right, bounds.bottom);
            cornerRadius = bottomLeft;
            return true;
        } else if (topRight == 0f && bottomRight == 0f && topLeft == bottomLeft) {
            bounds.set(bounds.left, bounds.top, bounds.right + topLeft, bounds.bottom);
            cornerRadius = topLeft;
            return true;
        } else if (bottomLeft == 0f && bottomRight == 0f && topLeft == topRight) {
            bounds.set(bounds.left, bounds.top, bounds.right, bounds.bottom + topLeft);
            cornerRadius = topLeft;
            return true;
        }
        return false;
    }

    @Override
    public final boolean isClipEnabled() {
        return !roundRectApplied || forceClip;
    }
}
