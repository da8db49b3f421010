/*
 * Computes a bitmap's memory size and tests for the hardware bitmap config on Android O and later.
 */
package image.loader;

import android.graphics.Bitmap;
import android.os.Build;

public final class BitmapSizes {
    public static final boolean isHardwareConfig(Bitmap.Config config) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config == Bitmap.Config.HARDWARE;
    }

    /**
     * Recycled bitmaps are rejected with IllegalStateException. The size normally comes from
     * getAllocationByteCount. If that throws, the size is estimated as pixels times bytes per
     * pixel: 1 for ALPHA_8, 2 for RGB_565 and ARGB_4444, 8 for RGBA_F16 on O and later, and 4 for
     * anything else. A 100 x 50 ARGB_8888 bitmap gives 5000 times 4, which is 20000 bytes.
     */
    public static final int getBitmapByteSize(Bitmap bitmap) {
        if (bitmap.isRecycled()) {
            throw new IllegalStateException(("Cannot obtain size for recycled bitmap: " + bitmap + " [" + bitmap.getWidth() + " x " + bitmap.getHeight() + "] + " + bitmap.getConfig()).toString());
        }
        int allocationByteCount = 0;
        try {
            allocationByteCount = bitmap.getAllocationByteCount();
        } catch (Exception e) {
            int width = bitmap.getWidth();
            // This variable holds the pixel count, width times height, not the height.
            int height = bitmap.getHeight() * width;
            Bitmap.Config config = bitmap.getConfig();
            Bitmap.Config config2 = Bitmap.Config.ALPHA_8;
            int bytesPerPixel = 1;
            if (config != config2) {
                Bitmap.Config config3 = Bitmap.Config.RGB_565;
                bytesPerPixel = 2;
                if (config != config3 && config != Bitmap.Config.ARGB_4444) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config == Bitmap.Config.RGBA_F16) {
                        bytesPerPixel = 8;
                    } else {
                        bytesPerPixel = 4;
                    }
                }
            }
            allocationByteCount = height * bytesPerPixel;
        }
        return allocationByteCount;
    }
}
