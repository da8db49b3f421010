/*
 * Touch listener that passes each event to t0 and u0, then pans the view's matrix p by finger
 * movement and turns a near-stationary press into a click. All state lives in the view's fields;
 * after every event the matrix is reapplied, the view redrawn, and the event consumed.
 */
package app.touch;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.tejpratapsingh.pdfcreator.custom.TouchImageView;

public final class TouchImageListener implements View.OnTouchListener {
    public final TouchImageView touchImage;

    public TouchImageListener(TouchImageView touchImageView) {
        this.touchImage = touchImageView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        this.touchImage.t0.onTouchEvent(event);
        this.touchImage.u0.onTouchEvent(event);
        PointF currentPoint = new PointF(event.getX(), event.getY());
        switch (event.getAction()) {
            // ACTION_DOWN: t and v both record the press point, and q becomes 1 so later move
            // events pan.
            case 0:
                this.touchImage.t.set(currentPoint);
                this.touchImage.v.set(this.touchImage.t);
                this.touchImage.q = 1;
                break;
            case 1:
                this.touchImage.q = 0;
                // A tap is movement under 3 px on both axes from v; the int cast truncates, so a
                // press at (10,10) released at (12.9,11) still clicks.
                int xDiff = (int) Math.abs(currentPoint.x - this.touchImage.v.x);
                int yDiff = (int) Math.abs(currentPoint.y - this.touchImage.v.y);
                if (xDiff < 3 && yDiff < 3) {
                    this.touchImage.performClick();
                    break;
                }
                break;
            case 2:
                if (this.touchImage.q == 1) {
                    float dx = currentPoint.x - this.touchImage.t.x;
                    float dy = currentPoint.y - this.touchImage.t.y;
                    // Each axis is held still when the product of d (or i) with r0 does not exceed
                    // z (or q0).
                    dx = this.touchImage.d * this.touchImage.r0 <= (float) this.touchImage.z ? 0.0f : dx;
                    dy = this.touchImage.i * this.touchImage.r0 <= (float) this.touchImage.q0 ? 0.0f : dy;
                    this.touchImage.p.postTranslate(dx, dy);
                    this.touchImage.c();
                    // Moving t to the current point makes the next move translate by only the new
                    // increment.
                    this.touchImage.t.set(currentPoint.x, currentPoint.y);
                    break;
                }
                break;
            // ACTION_POINTER_UP also clears q, so panning stops until the next ACTION_DOWN.
            case 6:
                this.touchImage.q = 0;
                break;
        }
        this.touchImage.setImageMatrix(this.touchImage.p);
        this.touchImage.invalidate();
        return true;
    }
}
