/*
 * Tests whether a packed point lies inside a drag-and-drop target's laid-out bounds. It returns
 * false unless both the target node's flag and its coordinator's flag are set. When they are, it
 * builds a rectangle from the coordinator's position and packed size and checks the point against
 * it.
 */
package app.drag;

import geometry.Distance;

public final class PointerHitTestKt {
    public static final boolean isPositionInside(DragAndDropTarget dragAndDropTarget, long point) {
        boolean isPlaced = dragAndDropTarget.getNode().z_2;
        if (isPlaced) {
            androidx.compose.ui.node.c_2 coordinator = node.LayoutNodes.requireLayoutNode(dragAndDropTarget).y0.b;
            if (coordinator.o1().z_2) {

                // The size packs the width in the high 32 bits and the height in the low 32 bits.
                long mSize = coordinator.c_4;
                long position = androidx.collection.d_2.O(coordinator);
                float left = Distance.unpackX(position);
                float top = Distance.unpackY(position);
                int width = (int) (mSize >> 32);
                int height = (int) (mSize & 0xFFFFFFFFL);

                // Edges count as inside: with left 10 and width 20, every x from 10 through 30
                // passes.
                float right = left + width;
                float bottom = top + height;

                float pointX = Distance.unpackX(point);
                boolean isXBetween = left <= pointX && pointX <= right;

                if (isXBetween && top <= Distance.unpackY(point) && Distance.unpackY(point) <= bottom) {
                    return true;
                }
            }
        }
        // Also reached when either flag is false, so such a target never reports a hit.
        return false;
    }
}
