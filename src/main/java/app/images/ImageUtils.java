/*
 * Static helpers: one loads a url into an ImageView through Glide; the other reads a photo file's
 * EXIF rotation and returns the bitmap turned upright.
 */
package app.images;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.Glide;

import java.io.IOException;

/**
 * Image loading into views, and turning camera photos upright from their EXIF orientation.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    public static void loadImage(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    public static Bitmap correctOrientation(Bitmap bitmap, String path) {
        if (bitmap == null) return null;
        int degrees;
        try {
            degrees = new ExifInterface(path).getRotationDegrees();
        } catch (IOException e) {
            // An unreadable file's EXIF leaves the bitmap unrotated.
            return bitmap;
        }
        // Zero rotation returns the same bitmap object, with no copy.
        if (degrees == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
