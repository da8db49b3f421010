/*
 * A color space whose three components are each confined to [-2, 2]. Every conversion routes
 * values through clampComponent, so out-of-range input is pinned to a bound, not rejected.
 */
package app.callbacks3;

import app.bridge.ColorFactory;

import kotlin.ranges.RangesKt;

public final class ClampedRange extends ColorSpace {
    /**
     * coerceIn pins to the nearer bound, e.g. 3.5 becomes 2.0 and -7 becomes -2.0.
     */
    public static float clampComponent(float f) {
        return RangesKt.coerceIn(f, -2.0f, 2.0f);
    }

    /**
     * Packs the clamped first and second components into one long, first's raw float bits high and
     * second's low; third is ignored.
     */
    @Override
    public final long packXy(float first, float second, float third) {
        float clampedFirst = clampComponent(first);
        float clampedSecond = clampComponent(second);
        long floatToRawIntBits = Float.floatToRawIntBits(clampedFirst);
        // The mask stops a negative second value, whose sign bit is set, from sign-extending over
        // first's high word.
        return (4294967295L & Float.floatToRawIntBits(clampedSecond)) | (floatToRawIntBits << 32);
    }

    @Override
    public final float toZ(float first, float second, float third) {
        return clampComponent(third);
    }

    @Override
    public final long toColor(float first, float second, float third, float alpha, ColorSpace colorSpace) {
        return ColorFactory.colorOf(clampComponent(first), clampComponent(second), clampComponent(third), alpha, colorSpace);
    }

    /**
     * The same bounds apply for every component index, matching clampComponent.
     */
    @Override
    public final float getMinValue(int component) {
        return -2.0f;
    }

    @Override
    public final float getMaxValue(int component) {
        return 2.0f;
    }

    /**
     * Clamps in place and returns the same array, which needs at least three elements; entries
     * past index 2 are left untouched.
     */
    @Override
    public final float[] fromXyz(float[] values) {
        values[0] = clampComponent(values[0]);
        values[1] = clampComponent(values[1]);
        values[2] = clampComponent(values[2]);
        return values;
    }

    @Override
    public final float[] toXyz(float[] values) {
        values[0] = clampComponent(values[0]);
        values[1] = clampComponent(values[1]);
        values[2] = clampComponent(values[2]);
        return values;
    }

    public ClampedRange(String name, long model, int id) {
        super(name, model, id);
    }
}
