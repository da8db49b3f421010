/*
 * Contract for a bitmap transformation identified by a string key.
 */
package app.image.transform;

import android.graphics.Bitmap;

import app.image.ImageRequest;

public interface Transformation2 {
    String getKey();

    Bitmap transform(Bitmap input, ImageRequest request);
}
