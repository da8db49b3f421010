/*
 * Base for ripple indications. Subclasses add and remove ripples per interaction, while drawRipple
 * paints one circle in the given color at the current animated alpha of the shared RippleState.
 */
package animation;

import app.collect.o_2;
import fe0.h0_2;
import app.bridge.e0_2;
import p1.i1_2;
import x0.q0_2;

public abstract class RippleIndication implements q0_2 {
    public final RippleState state;

    public RippleIndication(boolean bounded, i1_2 rippleAlpha) {
        this.state = new RippleState(bounded, rippleAlpha);
    }

    public abstract void addRipple(o_2 interaction, h0_2 coroutineScope);

    public final void drawRipple(k2.f_2 drawScope, float radius, long color) {
        float rippleRadius;
        RippleState rippleState = this.state;
        boolean isNaN = Float.isNaN(radius);
        boolean bounded = rippleState.bounded;
        // A NaN radius means the radius is derived from the draw size through
        // RippleUtils.calculateRippleRadius; any other radius is passed through drawScope.U0.
        if (isNaN) {
            rippleRadius = RippleUtils.calculateRippleRadius(drawScope, bounded, drawScope.c());
        } else {
            rippleRadius = drawScope.U0(radius);
        }
        float floatValue = ((Number) rippleState.animatedAlpha.d()).floatValue();
        // An alpha of zero, the RippleState starting value, draws nothing.
        if (floatValue > 0.0f) {
            long alphaColor = e0_2.b(color, floatValue);
            // Bounded circles are drawn after drawContext.a.b receives the rectangle from 0,0 to
            // the draw width and height; the size read from c() beforehand is handed back to b
            // afterwards.
            if (bounded) {
                float width = h2.f_2.d(drawScope.c());
                float height = h2.f_2.b(drawScope.c());
                k2.a_2.b drawContext = drawScope.W0();
                long previousSize = drawContext.c();
                drawContext.a().q();
                drawContext.a.b(0.0f, 0.0f, width, height, 1);
                k2.f_2.a1(drawScope, alphaColor, rippleRadius, 0L, 124);
                drawContext.a().h();
                drawContext.b(previousSize);
                return;
            }
            k2.f_2.a1(drawScope, alphaColor, rippleRadius, 0L, 124);
        }
    }

    public abstract void removeRipple(o_2 interaction);
}
