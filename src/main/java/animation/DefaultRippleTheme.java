/*
 * Stateless theme that derives both answers from the constant e0_2.b, so each call returns the
 * same values.
 */
package animation;

import app.bridge.e0_2;
import app.bridge.g0_2;
import p1.i_2;

public final class DefaultRippleTheme implements RippleTheme {

    public static final DefaultRippleTheme INSTANCE = new DefaultRippleTheme();

    @Override
    public RippleAlpha rippleAlpha(i_2 composer) {
        composer.w(-1629816343);
        RippleAlpha rippleAlphaValues = RippleAlphaValues.LightTheme;
        // Picks DarkTheme only when g0_2.f of e0_2.b exceeds 0.5; otherwise LightTheme stays.
        if (g0_2.f(e0_2.b) > 0.5d) {
            rippleAlphaValues = RippleAlphaValues.DarkTheme;
        }
        composer.J();
        return rippleAlphaValues;
    }

    @Override
    public long contentColor(i_2 composer) {
        composer.w(2042140174);
        long color = e0_2.b;
        g0_2.f(color);
        composer.J();
        return color;
    }
}
