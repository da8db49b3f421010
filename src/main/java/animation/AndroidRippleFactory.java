/*
 * Returns the ripple indication for one interaction source. It climbs from the object read via
 * AndroidCompositionLocals_androidKt.f_4 to the nearest ViewGroup. When that group is in edit mode
 * it yields an EditModeRippleIndication; otherwise it yields a ViewRippleIndication bound to the
 * group. Each result is rebuilt only when a key check returns true or the slot holds the i_2.a_2.a
 * marker; otherwise the stored instance is reused.
 */
package animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.collect.k_2;

import p1.i1_2;
import p1.i_2;

public final class AndroidRippleFactory extends IndicationFactory {

    public AndroidRippleFactory(boolean bounded, float radius, i1_2 color) {
        super(bounded, radius, color);
    }

    @Override
    public RippleIndication createIndication(k_2 interactionSource, boolean bounded, float radius, i1_2 color,
            i1_2 rippleAlpha, i_2 composer) {
        ViewParent parent;
        composer.w(331259447);
        composer.w(-1737891121);
        // Walk up the view hierarchy until a ViewGroup is reached
        Object candidate = composer.m(AndroidCompositionLocals_androidKt.f_4);
        // Stops at the first ViewGroup, or throws once getParent returns a non-View, such as the
        // null parent of a detached view.
        while (!(candidate instanceof ViewGroup)) {
            parent = ((View) candidate).getParent();
            if (!(parent instanceof View)) {
                String message = "Couldn't find a valid parent for " + candidate
                        + ". Are you overriding LocalView and providing a View that is not attached to the view hierarchy?";
                throw new IllegalArgumentException(message.toString());
            }
            candidate = parent;
        }
        ViewGroup viewGroup = (ViewGroup) candidate;
        composer.J();
        composer.w(1643267293);
        // The keys here are only interactionSource and this factory, since the edit-mode
        // indication does not hold the group.
        if (viewGroup.isInEditMode()) {
            composer.w(511388516);
            boolean changed = composer.K(interactionSource) | composer.K(this);
            Object remembered = composer.x();
            if (changed || remembered == i_2.a_2.a) {
                remembered = new EditModeRippleIndication(bounded, radius, color, rippleAlpha);
                composer.q(remembered);
            }
            composer.J();
            EditModeRippleIndication editModeRippleIndication = (EditModeRippleIndication) remembered;
            composer.J();
            composer.J();
            return editModeRippleIndication;
        }
        composer.J();
        composer.w(1618982084);
        // Adding viewGroup as a key means a different parent group yields a fresh
        // ViewRippleIndication.
        boolean changed = composer.K(interactionSource) | composer.K(this) | composer.K(viewGroup);
        Object remembered = composer.x();
        if (changed || remembered == i_2.a_2.a) {
            remembered = new ViewRippleIndication(bounded, radius, color, rippleAlpha, viewGroup);
            composer.q(remembered);
        }
        composer.J();
        ViewRippleIndication viewRippleIndication = (ViewRippleIndication) remembered;
        composer.J();
        return viewRippleIndication;
    }
}
