/*
 * Forwards a pivot Y value to a RenderNode with no SDK check.
 */
package app.platform;

import android.graphics.RenderNode;

public final class RenderNodeCompat {
    public static void setPivotYCompat(RenderNode node, float pivotY) {
        node.setPivotY(pivotY);
    }
}
