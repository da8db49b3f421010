/*
 * Turns a requested size dimension into an int pixel bound, and tests for the hardware bitmap
 * config on API 26 and up.
 */
package image.loader;

import android.graphics.Bitmap;
import android.os.Build;

import image.size.Dimension;
import image.size.ScaleType;

import kotlin.NoWhenBranchMatchedException;

public final class PrecisionResolver {
    public static final boolean isHardwareConfig(Bitmap.Config config) {
        return Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE;
    }

    /**
     * A Pixels dimension gives its own value. Any other dimension gives Integer.MIN_VALUE for
     * scale type ordinal 0 and Integer.MAX_VALUE for ordinal 1, and any other ordinal throws
     * NoWhenBranchMatchedException.
     */
    public static final int getSizeDimension(Dimension dimension, ScaleType scaleType) {
        int i;
        if (!(dimension instanceof Dimension.Pixels)) {
            int ordinal = scaleType.ordinal();
            if (ordinal == 0) {
                i = Integer.MIN_VALUE;
            } else if (ordinal != 1) {
                throw new NoWhenBranchMatchedException();
            } else {
                i = Integer.MAX_VALUE;
            }
        } else {
            i = ((Dimension.Pixels) dimension).value;
        }
        return i;
    }
}
