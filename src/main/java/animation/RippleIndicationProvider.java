/*
 * Supplies a composer-cached AndroidRippleFactory. Defaults are filled from defaultFlags and the
 * color is wrapped into a state object via h_2.n. The factory is rebuilt only when bounded or
 * radius changes, so a new color reaches the existing factory through that state rather than
 * through a new instance.
 */
package animation;

import com.google.gson.internal.h_2;
import app.bridge.e0_2;
import p1.i1_2;
import p1.i_2;
import w0.c0_2;
import w0.u1_2;

public final class RippleIndicationProvider {
    public static final u1_2<Float> RippleAnimationSpec = new u1_2<>(15, c0_2.c, 2);

    /**
     * Returns a remembered [AndroidRippleFactory]; bits 1, 2 and 4 of defaultFlags select the
     * default bounded, radius and color values.
     */
    public static AndroidRippleFactory rememberRipple(boolean bounded, float radius, long color, i_2 composer, int changedFlags, int defaultFlags) {
        AndroidRippleFactory androidRippleFactory;
        composer.w(1635163520);
        // For example, defaultFlags 6 keeps the caller's bounded but replaces radius with NaN and
        // color with e0_2.h; 0 keeps all three arguments.
        if ((defaultFlags & 1) != 0) {
            bounded = true;
        }
        if ((defaultFlags & 2) != 0) {
            radius = Float.NaN;
        }
        if ((defaultFlags & 4) != 0) {
            color = e0_2.h;
        }
        i1_2 colorState = h_2.n(new e0_2(color), composer);
        Boolean boundedKey = Boolean.valueOf(bounded);
        x3.f_2 radiusKey = new x3.f_2(radius);
        composer.w(511388516);
        boolean changed = composer.K(boundedKey) | composer.K(radiusKey);
        Object remembered = composer.x();
        if (changed || remembered == i_2.a_2.a) {
            remembered = new AndroidRippleFactory(bounded, radius, colorState);
            composer.q(remembered);
        }
        composer.J();
        androidRippleFactory = (AndroidRippleFactory) remembered;
        composer.J();
        return androidRippleFactory;
    }
}
