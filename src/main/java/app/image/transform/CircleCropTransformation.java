/*
 * Crops a bitmap to a centered circle whose diameter is the shorter side. It draws a filled circle
 * into a new square bitmap, then draws the source centered on top with SRC_IN so only the pixels
 * inside the circle remain. All instances compare equal and share one key and hash.
 */
package app.image.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import app.image.ImageRequest;

public final class CircleCropTransformation implements Transformation2 {
    public final String key = CircleCropTransformation.class.getName();

    @Override
    public final String getKey() {
        return this.key;
    }

    @Override
    public final Bitmap transform(Bitmap bitmap, ImageRequest request) {
        Paint paint = new Paint(3);
        // For example, a 200x100 input gives size 100 and center 50.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        float center = size / 2.0F;
        Bitmap.Config config = bitmap.getConfig();
        // A null config falls back to ARGB_8888 so createBitmap still gets a valid config.
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }
        Bitmap output = Bitmap.createBitmap(size, size, config);
        Canvas canvas = new Canvas(output);
        canvas.drawCircle(center, center, center, paint);
        // SRC_IN keeps source pixels only where the circle was drawn, and leaves everything
        // outside it transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Continuing the example, left = 50 - 100 = -50 and top = 50 - 50 = 0. The wide image is
        // centered, and its extra 50 pixels on each side fall outside the canvas.
        float left = center - bitmap.getWidth() / 2.0F;
        float top = center - bitmap.getHeight() / 2.0F;
        canvas.drawBitmap(bitmap, left, top, paint);
        return output;
    }

    @Override
    public final boolean equals(Object obj) {
        // Every instance equals every other one, which matches the constant hashCode and
        // class-name key.
        return obj instanceof CircleCropTransformation;
    }

    public final int hashCode() {
        return CircleCropTransformation.class.hashCode();
    }
}
