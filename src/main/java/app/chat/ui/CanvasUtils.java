/*
 * Static helper that removes the given rectangle from the canvas's current clip area.
 */
package app.chat.ui;

import android.graphics.Canvas;
import android.graphics.RectF;

public final class CanvasUtils {
    public static void clipOutRect(Canvas canvas, RectF rectF) {
        canvas.clipOutRect(rectF);
    }
}
