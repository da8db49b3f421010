/*
 * A frame layout that clips its background and children to a rounded rectangle with a 40dp corner
 * radius. Each draw renders the whole layout into an offscreen ARGB bitmap. A cached alpha mask,
 * whose only opaque pixels are the corner areas, is then drawn over it with CLEAR mode to erase
 * those corners, and the result is copied to the real canvas.
 */
package com.caldanix.android.testseries.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

public class RoundedCornerLayout extends FrameLayout {

    public Paint bitmapPaint;
    public Paint maskPaint;

    public Bitmap maskBitmap;

    /**
     * Radius in pixels, converted from 40dp in init; at a display density of 2 it is 80px.
     */
    public float cornerRadius;

    public RoundedCornerLayout(Context context) {
        super(context);
        init(context);
    }

    public final void init(Context context) {
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // With CLEAR, the opaque corner pixels of the mask erase the matching pixels of the
        // offscreen image.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // This clears the skip-draw flag, so the framework calls the draw override below instead
        // of going straight to dispatchDraw.
        setWillNotDraw(false);
    }

    @Override
    public final void draw(Canvas canvas) {
        Bitmap offscreenBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas offscreenCanvas = new Canvas(offscreenBitmap);
        // The background and children are drawn into the offscreen bitmap instead of the real
        // canvas.
        super.draw(offscreenCanvas);

        // The mask is built at the drawn size and reused until that size changes.
        if (maskBitmap == null || maskBitmap.getWidth() != canvas.getWidth() || maskBitmap.getHeight() != canvas.getHeight()) {
            maskBitmap = createMask(canvas.getWidth(), canvas.getHeight());
        }

        // Paint our mask bitmap onto it
        offscreenCanvas.drawBitmap(maskBitmap, 0f, 0f, maskPaint);

        // Then draw the whole surface to the canvas
        canvas.drawBitmap(offscreenBitmap, 0f, 0f, bitmapPaint);
    }

    private Bitmap createMask(int width, int height) {
        // ALPHA_8 stores only coverage, which is all the mask needs.
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);

        Canvas canvas = new Canvas(mask);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xffffffff);
        // The mask is filled fully opaque first.
        canvas.drawRect(0, 0, width, height, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        RectF rectF = new RectF(0, 0, width, height);
        // The rounded rectangle is then cleared out, so only the four corner regions stay opaque.
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

        return mask;
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
