/*
 * Converts packed text-size values to pixels and applies color and size spans to a Spannable. Each
 * size value's kind comes from p_2.b and is compared through q_2.a with two fixed constants; c_2
 * supplies density-based conversions. Spans use flag 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
 */
package app.text.span;

import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import app.bridge.e0_2;
import app.bridge.g0_2;

import kotlin.math.MathKt;

import x3.c_2;
import x3.p_2;
import x3.q_2;

public final class TextSpanKt {
    public static final float toPixels(final long textUnit, final float fontSize, final c_2 density) {
        final long type = p_2.b(textUnit);
        float scale;
        // First kind: if density.S0() exceeds 1.05, the value is scaled against j(fontSize);
        // otherwise n0 converts it directly.
        if (q_2.a(type, 4294967296L)) {
            if (density.S0() > 1.05) {
                scale = p_2.c(textUnit) / p_2.c(density.j(fontSize));
                return scale * fontSize;
            }
            return density.n0(textUnit);
        }
        else {
            // Any kind matching neither constant yields NaN rather than a size.
            if (!q_2.a(type, 8589934592L)) {
                return Float.NaN;
            }
            // Example: second kind with c(textUnit) 1.5 and fontSize 20 gives 1.5 * 20 = 30.
            scale = p_2.c(textUnit);
            return scale * fontSize;
        }
    }
    
    public static final void applyColorSpan(final Spannable spannable, final long color, final int start, final int end) {
        // A color equal to e0_2.h adds no span.
        if (color != e0_2.h) {
            spannable.setSpan(new ForegroundColorSpan(g0_2.g(color)), start, end, 33);
        }
    }
    
    public static final void applyFontSizeSpan(final Spannable spannable, final long fontSize, final c_2 density, final int start, final int end) {
        final long type = p_2.b(fontSize);
        if (q_2.a(type, 4294967296L)) {
            // First kind: an absolute pixel size (dip false) from n0, rounded to an int; the
            // second kind gives a relative span; other kinds add nothing.
            spannable.setSpan(new AbsoluteSizeSpan(MathKt.roundToInt(density.n0(fontSize)), false), start, end, 33);
        }
        else if (q_2.a(type, 8589934592L)) {
            spannable.setSpan(new RelativeSizeSpan(p_2.c(fontSize)), start, end, 33);
        }
    }
}
