/*
 * Every touch goes to a ScaleGestureDetector. onScale keeps a running scale clamped between 1 and
 * 4 and posts only the ratio between steps onto the matrix, around the fingers' focus point.
 */
package com.caldanix.android.testseries.widgets;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image the user pinches to zoom (1x to 4x, around the fingers' focus).
 */
public class ZoomableImageView extends AppCompatImageView {

    public final Matrix zoomMatrix = new Matrix();
    public float scale = 1f;
    public ScaleGestureDetector scaleDetector;

    public ZoomableImageView(Context context) {
        this(context, null);
    }

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // With scale 3 and a gesture factor of 1.5, next would be 4.5, clamped to 4, so
                // factor is 4/3.
                float next = Math.max(1f, Math.min(4f, scale * detector.getScaleFactor()));
                float factor = next / scale;
                scale = next;
                // Back at 1x the matrix is cleared, which also drops any offset left by earlier
                // zooms around a focus point.
                if (scale == 1f) {
                    zoomMatrix.reset();
                } else {
                    zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                }
                // The image matrix applies only under MATRIX scale type; until the first pinch the
                // view keeps its own scale type.
                setScaleType(ScaleType.MATRIX);
                setImageMatrix(zoomMatrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Claims every event, so the detector receives the whole gesture; super.onTouchEvent never
        // runs.
        return true;
    }
}
