/*
 * Contract for a ripple content color and alpha set, each read with a composer.
 */
package animation;

import p1.i_2;

public interface RippleTheme {
    long contentColor(i_2 composer);

    RippleAlpha rippleAlpha(i_2 composer);
}
