package app.progress;

import anim.CallbackType;

import runtime.State2;

/**
 * Also a State2 of Float, besides the separate progress and velocity getters.
 */
public interface ProgressState extends State2<Float> {
    float getProgress();

    float getVelocity();

    int getStepCount();

    CallbackType getBrush();

    ProgressSize getSize();
}
