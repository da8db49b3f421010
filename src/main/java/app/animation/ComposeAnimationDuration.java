/*
 * Common contract for objects that report an animation's total length in milliseconds.
 */
package app.animation;

import androidx.compose.animation.tooling.ComposeAnimation;

public interface ComposeAnimationDuration<T extends ComposeAnimation, TState> {
    long getDurationMillis();
}
