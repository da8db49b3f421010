package app.ui.text;

import app.util2.g1_2;

import kotlin.ranges.RangesKt;

public final class TextConstraintsKt {
    // Width is only bounded when wrapping (or the given overflow mode) applies and the input has a bounded width.
    public static final long textConstraints(long j, boolean z, int i, float f) {
        int maxWidth;
        if (!z && !q3.o_2.a(i, 2) || !x3.a_2.d(j)) {
            maxWidth = Integer.MAX_VALUE;
        } else {
            maxWidth = x3.a_2.h(j);
        }
        return x3.b_2.b(x3.a_2.j(j) != maxWidth ? RangesKt.coerceIn(g1_2.a(f), x3.a_2.j(j), maxWidth) : maxWidth, x3.a_2.g(j), 5);
    }

    public static final long maxSizeConstraints(int width, int height) {
        // Width is capped at 262142 and the height cap shrinks as width grows: width 10000 allows
        // height up to 65534, width 300000 becomes 262142 with height up to 8190.
        int min = Math.min(width, 262142);
        return x3.a_2.a_3.c(min, min < 8191 ? Math.min(height, 262142) : min < 32767 ? Math.min(height, 65534) : min < 65535 ? Math.min(height, 32766) : Math.min(height, 8190));
    }
}
