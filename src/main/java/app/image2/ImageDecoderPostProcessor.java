/*
 * Removes any post processor from an ImageDecoder by setting it to null.
 */
package app.image2;

import android.graphics.ImageDecoder;

public final class ImageDecoderPostProcessor {
    public static void clearPostProcessor(ImageDecoder decoder) {
        decoder.setPostProcessor(null);
    }
}
