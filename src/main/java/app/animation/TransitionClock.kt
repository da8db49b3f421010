package app.animation

import tooling.TransitionState
import values.StringValue
import animationcore.AnimatedState

class TransitionClock(
    private val state: TransitionState
) : ComposeAnimationDuration<TransitionState, StringValue> {
    /**
     * Fixed at construction from the target value, so a later change of target does not flip the
     * direction; a true target means "Exit".
     */
    private val direction = if (state.transition.target.value) "Exit" else "Enter"

    override fun getDurationMillis(): Long {
        // Duration of the first child animation of the parent transition, in milliseconds.
        val maxAnimation =
            (state.transition.children.getOrNull(0) as? AnimatedState<*>)
        // Ceiling division from nanoseconds to milliseconds, so a partial millisecond counts as a
        // whole one. With no first child, or one that is not an AnimatedState, this gives 0.
        return ((
                maxAnimation?.durationNanos?.value ?: 0L
                ) + MillisToNanos - 1 // Round up
                ) / MillisToNanos
    }

    fun startAnimation() {
        // Entering runs false -> true, exiting runs true -> false.
        val (initialState, targetState) =
            if (direction == "Enter") false to true else true to false
        // The animation always starts from the state opposite its end, so repeated calls replay
        // the same direction.
        state.transition.updateTarget(0L, initialState, targetState)
    }
}
