/*
 * Holds the controller passed at construction, and its static block creates a PointF of (2, 2)
 * without storing it.
 */
package app.camera.preview;

import android.graphics.PointF;

public final class PreviewStateHolder extends m0.d_2 {

    public final androidx.camera.view.a_2 controller;

    static {
        new PointF(2f, 2f);
    }

    public PreviewStateHolder(androidx.camera.view.a_2 controller) {
        this.controller = controller;
    }
}
