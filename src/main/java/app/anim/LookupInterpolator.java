/*
 * Maps animation progress onto a table of evenly spaced samples; inputs at or beyond 0 and 1
 * return exactly 0 or 1 whatever the table holds, and it needs at least two samples.
 */
package app.anim;

import android.view.animation.Interpolator;

import app.drawable.DirectionCalculator;

public abstract class LookupInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    public LookupInterpolator(float[] values) {
        this.values = values;
        this.step = 1.0f / ((float) (values.length - 1));
    }

    public final float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0.0f) {
            return 0.0f;
        }
        // With 5 samples step is 0.25; input 0.6 gives position 2, quantized 0.5 and fraction 0.4,
        // and the cap keeps position + 1 inside the array.
        int position = Math.min((int) (((float) (this.values.length - 1)) * input), this.values.length - 2);
        float quantized = ((float) position) * this.step;
        return DirectionCalculator.interpolate(this.values[position + 1], this.values[position], (input - quantized) / this.step, this.values[position]);
    }
}
