package app.progress;

import anim.CallbackType;

import androidx.compose.runtime.State;

/**
 * Also a State of Float, besides the separate progress and velocity getters.
 */
public interface ProgressState extends State<Float> {
    float getProgress();

    float getVelocity();

    int getStepCount();

    CallbackType getBrush();

    ProgressSize getSize();
}
