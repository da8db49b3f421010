/*
 * Wraps one suspending call that animates the host RippleState's animatedAlpha back to 0f with the
 * given spec.
 */
package animation

import androidx.compose.animation.core.AnimationSpec

class ResetProgressLambda(
    private val host: RippleState,
    private val animationSpec: AnimationSpec<Float>,
) {
    suspend fun invoke() {
        host.animatedAlpha.animateTo(0f, animationSpec)
    }
}
