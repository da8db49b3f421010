/*
 * Derives a ripple radius as half of h2.c_2.c applied to the size's width and height, plus
 * DefaultRadius (10) passed through density.U0 when bounded.
 */
package animation;

import tb.o0_2;

public final class RippleUtils {
    public static final float DefaultRadius;

    static {
        DefaultRadius = (float) 10;
    }

    public static final float calculateRippleRadius(x3.c_2 density, boolean bounded, long size) {
        float radius = h2.c_2.c(o0_2.a(h2.f_2.d(size), h2.f_2.b(size))) / ((float) 2);
        return bounded ? radius + density.U0(DefaultRadius) : radius;
    }
}
