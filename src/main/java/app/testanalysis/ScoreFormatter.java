package app.testanalysis;

import java.text.DecimalFormat;

/**
 * Numbers on the result screens: marks and percentages with up to two decimals (a whole value
 * without any, so 5.0 shows "5" and 7.456 shows "7.46"), ranks and counts as they are.
 */
public final class ScoreFormatter {
    private final DecimalFormat decimal = new DecimalFormat("0.##");

    public String formatDecimal(Number value) {
        return decimal.format(value);
    }

    public String formatCount(int value) {
        return String.valueOf(value);
    }
}
