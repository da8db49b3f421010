/*
 * Immutable chromaticity pair with value equality and a derived XYZ triple normalised to Y = 1.
 */
package app.callbacks3;

import text.StringUtils;

public final class WhitePoint {
    public final float x;
    public final float y;

    public WhitePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Divides by y, so a y of 0 yields infinities or NaN; x 0.3 and y 0.3 give {1, 1, 1.333...}.
     */
    public final float[] toXyzComponents() {
        return new float[]{this.x / this.y, 1.0f, ((1.0f - this.x) - this.y) / this.y};
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WhitePoint)) {
            return false;
        }
        WhitePoint whitePoint = (WhitePoint) other;
        // Float.compare treats NaN as equal to itself and 0.0 as distinct from -0.0, which keeps
        // equals consistent with Float.hashCode.
        if (Float.compare(this.x, whitePoint.x) != 0) {
            return false;
        }
        return Float.compare(this.y, whitePoint.y) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.y) + (Float.hashCode(this.x) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("WhitePoint(x=");
        builder.append(this.x);
        builder.append(", y=");
        return StringUtils.appendAndBuild(builder, this.y, ')');
    }
}
