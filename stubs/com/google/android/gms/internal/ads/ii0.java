// Stand-in for the ads SDK's internal number formatter (com.google.android.gms.internal.ads.ii0) that the test-analysis screens format scores, percentages and ranks with.
package com.google.android.gms.internal.ads;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Formats a decimal with at most the given number of fraction digits and no trailing zeros
 * ("72.5", "80"), and a whole number as its plain digits.
 */
public final class ii0 {
    private final int maximumFractionDigits;

    public ii0(int maximumFractionDigits) {
        this.maximumFractionDigits = maximumFractionDigits;
    }

    public String d(float value) {
        if (Float.isNaN(value) || Float.isInfinite(value)) return String.valueOf(value);
        BigDecimal rounded = new BigDecimal(Float.toString(value)).setScale(maximumFractionDigits, RoundingMode.HALF_UP);
        return rounded.stripTrailingZeros().toPlainString();
    }

    public String e(int value) {
        return Integer.toString(value);
    }
}
