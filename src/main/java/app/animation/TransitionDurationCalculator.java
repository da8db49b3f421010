/*
 * Wraps a transition and reports its duration in milliseconds. The duration is read from the
 * transition state on every call rather than cached, so it follows later changes to that state.
 */
package app.animation;

import java.util.List;

import data.RemoveCourseCallback;

public final class TransitionDurationCalculator<T> implements ComposeAnimationDuration<RemoveCourseCallback<T>, Object> {
    public final RemoveCourseCallback<T> transition;

    public TransitionDurationCalculator(RemoveCourseCallback<T> transition) {
        this.transition = transition;
        transition.getState().currentState.start();
        transition.getState().targetState.getValue();
    }

    @Override
    public final long getDurationMillis() {
        long durationNanos = ((Number) this.transition.getState().durationNanos.getValue()).longValue();
        List<String> names = AnimationConstants.knownInterruptionHandlingNames;
        // Rounds nanoseconds up to whole milliseconds, so any nonzero remainder adds one
        // millisecond.
        return (durationNanos + 999999) / 1000000;
    }
}
