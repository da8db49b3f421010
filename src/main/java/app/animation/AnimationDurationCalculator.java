/*
 * Builds an animation object from a fragment's spec, converter and current state, then reports
 * that animation's duration rounded up to whole milliseconds. The constructor does all of the
 * setup, and getDurationMillis only reads the duration stored on the built animation.
 */
package app.animation;

import java.util.List;

import animcore.Animatable;
import animcore.AnimationSpec;
import animcore.AnimationVector;
import animcore.QualitySheetBinding;
import animcore.SideEffectLambda;

import data.BaseFragment;

public final class AnimationDurationCalculator<T, V extends AnimationVector> implements ComposeAnimationDuration<BaseFragment<T, V>, Object> {
    public final SideEffectLambda<T, V> animation;
    public final T startValue;

    public AnimationDurationCalculator(BaseFragment<T, V> baseFragment) {
        T targetValue = baseFragment.animatable.getBoundary();
        T boundary = baseFragment.animatable.getBoundary();
        // The start value is read once, at construction.
        this.startValue = (T) baseFragment.valueHolder.value.getValue();
        AnimationSpec<T> spec = baseFragment.spec;
        Animatable animatable = baseFragment.animatable;
        QualitySheetBinding converter = animatable.converter;
        // Round-trips the current state through the converter: fromVector turns the state into a
        // value, and toVector turns that value back into the vector passed as the animation's
        // initial vector.
        Object initialValue = converter.fromVector().invoke(animatable.state.value);
        this.animation = new SideEffectLambda<>(spec, converter, targetValue, boundary, (AnimationVector) converter.toVector().invoke(initialValue));
    }

    @Override
    public final long getDurationMillis() {
        long durationNanos = this.animation.durationNanos;
        List<String> names = AnimationConstants.knownInterruptionHandlingNames;
        // Ceiling division from nanoseconds to milliseconds: 1 ns gives 1 ms, 1,000,000 ns gives 1
        // ms and 1,000,001 ns gives 2 ms.
        return (durationNanos + 999999) / 1000000;
    }
}
