/*
 * Emits a box whose modifier adds a PaddedBackgroundComposed of the given color and radius. Bits
 * from flags and defaultFlag are folded into dirty, and when those bits allow it and i() is true,
 * F() is called instead of building the box. Any scope returned by Z afterwards receives a
 * ForwardedCommentComposable holding the arguments.
 */
package unnamed;

import app.compose2.InspectableValues;
import app.layout.insets.BoxLayout;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScope;

/**
 * Composable utilities for surfaces and containers.
 */
public final class ComposeSurfaces {

    public static final void composeRoundedSurface(float radius, int flags, int defaultFlag, long color, Composer composer, androidx.compose.ui.e modifierToOverride) {
        androidx.compose.ui.e modifier = modifierToOverride;

        ComposerImpl restartComposer = composer.h(1028182772);

        // Each parameter owns three bits of dirty: color bits 0-2, modifier 3-5 and radius 6-8. A
        // set defaultFlag bit forces 6, 48 or 384. Otherwise, if flags leaves that slot empty, e,
        // K or b picks the higher or the lower of two values.
        int dirty;
        if ((defaultFlag & 1) != 0) {
            dirty = flags | 6;
        } else if ((flags & 14) == 0) {
            dirty = (restartComposer.e(color) ? 4 : 2) | flags;
        } else {
            dirty = flags;
        }
        int modifierDefault = defaultFlag & 2;
        if (modifierDefault != 0) {
            dirty |= 48;
        } else if ((flags & 112) == 0) {
            dirty |= restartComposer.K(modifier) ? 32 : 16;
        }
        int radiusDefault = defaultFlag & 4;
        if (radiusDefault != 0) {
            dirty |= 384;
        } else if ((flags & 896) == 0) {
            dirty |= restartComposer.b(radius) ? 256 : 128;
        }

        // Mask 731 keeps the low two bits of each slot plus bit 512, and equals 146 only when the
        // slots read 2, 16 and 128. Example: all defaults give 6|48|384, which masks to 146.
        if ((dirty & 731) == 146 && restartComposer.i()) {
            restartComposer.F();
        } else {
            if (modifierDefault != 0) {
                modifier = androidx.compose.ui.e.a_2.b;
            }
            if (radiusDefault != 0) {
                radius = 4;
            }

            PaddedBackgroundComposed background = new PaddedBackgroundComposed(color, radius);
            androidx.compose.ui.e surfaceModifier = androidx.compose.ui.c_2.a(modifier, InspectableValues.NO_INSPECTOR_INFO, background);
            BoxLayout.layout(surfaceModifier, restartComposer, 0);
        }

        RecomposeScope scope = restartComposer.Z();
        if (scope != null) {
            // When the body ran, the stored modifier and radius are the defaulted values; when F()
            // ran instead, they are the caller's values.
            scope.d = new ForwardedCommentComposable(color, modifier, radius, flags, defaultFlag);
        }
    }
}
