/*
 * Picks a duration for an infinite transition: the longest single-iteration time among its child
 * animations, or the caller's fallback when that is larger. Iteration times are built in
 * nanoseconds and then rounded up to whole milliseconds.
 */
package app.animation

import tooling.ComposeTransition
import animationcore.InfiniteRepeatableSpec
import animationcore.InfiniteTransition
import animationcore.RepeatMode

class TransitionDurationClock(
    private val transition: ComposeTransition,
    private val fallbackDuration: () -> Long
) : ComposeAnimationDuration<ComposeTransition, Any> {

    /**
     * The longest iteration duration of the child animations, or the fallback duration
     * if that one is longer.
     */
    override fun getDurationMillis(): Long {
        return maxOf(getMaxTransitionDuration(), fallbackDuration())
    }

    fun getMaxTransitionDuration(): Long {
        // Starting the fold from null means an empty child list ends as null, which becomes 0
        // before the round-up division.
        return ((transition.state.infiniteTransition.transitions.fold(
            null, { acc: Long?, child ->
                val duration = getIterationDuration(child)
                if (acc == null) duration else maxOf(acc, duration)
            }) ?: 0L) + MillisToNanos - 1) / MillisToNanos
    }

    private companion object {
        /**
         * Get duration of one iteration in the transition
         */
        private fun getIterationDuration(
            child: InfiniteTransition.TransitionChild
        ): Long {
            // A child whose spec is not an InfiniteRepeatableSpec makes this cast throw.
            val spec =
                child.animationSpec as InfiniteRepeatableSpec<*>
            // Reverse mode counts both the forward and the backward pass, so a delay of 100 and a
            // duration of 300 give 100 + 600 = 700 ms.
            val multiplier = if (spec.repeatMode == RepeatMode.Reverse) 2 else 1
            val vectorizedSpec =
                spec.animation.vectorize(child.typeConverter)
            return (vectorizedSpec.delayMillis.toLong() +
                    vectorizedSpec.durationMillis * multiplier) * MillisToNanos
        }
    }
}
