/*
 * Single-method contract that resolves a Painter from a boolean flag, an InteractionTracker and
 * the current Composer.
 */
package app.compose;

import app.animation.Painter;
import app.collect.InteractionTracker;
import androidx.compose.runtime.Composer;

public interface BrushProvider {
    public Painter resolvePainter(boolean z, InteractionTracker interactionTracker,
            Composer composer, int i);
}
