/*
 * Mutable state shared by one RippleIndication: the bounded flag, the alpha state, the animated
 * alpha that drawRipple reads (starting at 0), an animation job slot and a raw ripple list.
 */
package animation;

import java.util.ArrayList;

import app.collect.j_2;
import p1.i1_2;
import p1.n3_2;

public final class RippleState {
    public final w0.b_2<Float, w0.o_2> animatedAlpha;
    public j_2 animationJob;
    public final boolean bounded;
    public final n3_2<RippleAlpha> alpha;
    public final ArrayList ripples;

    public RippleState(boolean bounded, i1_2 alpha) {
        this.bounded = bounded;
        this.alpha = alpha;
        this.animatedAlpha = w0.d_2.a(0.0f);
        this.ripples = new ArrayList();
    }
}
