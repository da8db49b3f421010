/*
 * Extends ProgressState with two continuation-passing operations. Each takes a Continuation as its
 * last parameter and returns Object, which is how Kotlin suspend functions appear to Java callers.
 * render receives the full set of progress drawing inputs, and animate takes a brush, a progress
 * value, an int and an enabled flag.
 */
package app.progress;

import anim.CallbackType;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ProgressRenderer extends ProgressState {
    public Object render(
            CallbackType brush,
            int stepCount,
            int parentState,
            boolean current,
            float progress,
            ProgressSize size,
            float velocity,
            boolean rtl,
            CancellationMode draw,
            boolean isIndeterminate,
            Continuation continuation);

    public Object animate(CallbackType brush,
                          float progress,
                          int interactionSource,
                          boolean enabled,
                          Continuation<? super Unit> continuation);

}
