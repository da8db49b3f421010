/*
 * scaleMultiplier picks the larger or smaller of the two size ratios by resizeType's ordinal, and
 * withProgressSemantics attaches a progress value with a fixed 0-to-1 range to a modifier.
 */
package app.image2;

import androidx.compose.ui.Modifier;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.RangesKt;

import x0.l1_2;

public final class ImageSizes {
    public static final double scaleMultiplier(int srcWidth, int srcHeight, int dstWidth, int dstHeight, d9.f_2 resizeType) {
        // The division is done in double, so a zero source side gives an infinite ratio rather
        // than an exception.
        double widthRatio = (double) dstWidth / srcWidth;
        double heightRatio = (double) dstHeight / srcHeight;

        double multiplier;
        int ordinal = resizeType.ordinal();
        // Example: a 200x100 source into 100x100 gives ratios 0.5 and 1.0. Ordinal 0 yields 1.0,
        // ordinal 1 yields 0.5, and any other ordinal throws.
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            multiplier = Math.min(widthRatio, heightRatio);
        } else {
            multiplier = Math.max(widthRatio, heightRatio);
        }
        return multiplier;
    }

    public static Modifier withProgressSemantics(Modifier modifier, float progress) {
        ClosedFloatingPointRange<Float> range = RangesKt.rangeTo(0.0F, 1.0F);
        return d3.o_2.a(modifier, true, new l1_2(progress, range, 0));
    }
}
