package app.compose;

import app.animation.Animatable;
import app.animation.CubicBezierEasing;
import app.animation.Easing;
import app.animation.TweenSpec;
import app.collect.DragInteraction;
import app.collect.FocusInteraction;
import app.collect.HoverInteraction;
import app.collect.Interaction;
import app.collect.PressInteraction;
import app.units.Dp;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Animation specs used to move an indicator's {@link Dp} value when interactions change.
 */
public final class IndicatorAnimation {
    /**
     * All three specs are tweens on Dp; slowSpring and fastSpring share a curve and differ only in
     * the first argument, 150 versus 120.
     */
    public static final TweenSpec<Dp> defaultTween =
            new TweenSpec<>(120, Easing.DEFAULT, 2);

    public static final TweenSpec<Dp> slowSpring =
            new TweenSpec<>(150, new CubicBezierEasing(0.4f, 0.6f), 2);

    public static final TweenSpec<Dp> fastSpring =
            new TweenSpec<>(120, new CubicBezierEasing(0.4f, 0.6f), 2);

    /**
     * Animates the value towards {@code targetValue}. The spec is chosen from the new interaction
     * if there is one, else from the previous interaction; without a matching spec the value is
     * snapped to the target.
     *
     * @param animatable the animated value
     * @param targetValue the target value
     * @param previousInteraction the previous interaction
     * @param interaction the current interaction
     */
    public static Object animateIndicator(Animatable<Dp, ?> animatable, float targetValue,
            Interaction previousInteraction,
            Interaction interaction, Continuation<? super Unit> continuation) {
        TweenSpec<Dp> animationSpec = null;
        // A new press, hover, drag or focus interaction always uses defaultTween. Any other new
        // interaction snaps, and the previous interaction is not checked.
        if (interaction != null) {
            if ((interaction instanceof PressInteraction) || (interaction instanceof HoverInteraction) || (interaction instanceof DragInteraction) || (interaction instanceof FocusInteraction)) {
                animationSpec = defaultTween;
            }
        } else if (previousInteraction != null) {
            if ((previousInteraction instanceof PressInteraction) || (previousInteraction instanceof HoverInteraction)) {
                animationSpec = slowSpring;
            } else if (previousInteraction instanceof DragInteraction) {
                animationSpec = fastSpring;
            } else if (previousInteraction instanceof FocusInteraction) {
                animationSpec = slowSpring;
            }
        }
        if (animationSpec != null) {
            Object animateResult = Animatable.animateTo(
                    animatable,
                    new Dp(targetValue),
                    animationSpec,
                    null,
                    continuation,
                    12);
            // COROUTINE_SUSPENDED must be passed back unchanged so the caller suspends; it resumes
            // through the continuation.
            if (animateResult == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return animateResult;
            }
            return Unit.INSTANCE;
        }
        // Reached when both interactions are null or neither matches a known kind; the value jumps
        // to the target.
        Object snapResult = animatable.snapTo(new Dp(targetValue), continuation);
        if (snapResult == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return snapResult;
        }
        return Unit.INSTANCE;
    }
}
