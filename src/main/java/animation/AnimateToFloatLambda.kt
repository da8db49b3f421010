/*
 * Wraps one suspending call that animates the host RippleState's animatedAlpha to a fixed target
 * value using the given spec.
 */
package animation

import androidx.compose.animation.core.AnimationSpec

class AnimateToFloatLambda(
    private val host: RippleState,
    private val targetValue: Float,
    private val animationSpec: AnimationSpec<Float>,
) {
    suspend fun invoke() {
        host.animatedAlpha.animateTo(targetValue, animationSpec)
    }
}
