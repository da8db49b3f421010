/*
 * Contract returning an animated colour long toward a target inside a composition.
 */
package app.compose;

import androidx.compose.runtime.Composer;

public interface ColorTransition {
    long animateColor(long color, float value, Composer composer, int changed);
}
