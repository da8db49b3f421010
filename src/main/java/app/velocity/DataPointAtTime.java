/*
 * Mutable pair of a timestamp and a float sample with value-based equality, hashing and a readable
 * string form.
 */
package app.velocity;

import strings.StringUtils;

public final class DataPointAtTime {
    public long time;
    public float dataPoint;

    @Override
    public final boolean equals(Object obj) {
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        if (this != obj && (!(obj instanceof DataPointAtTime) || this.time != ((DataPointAtTime) obj).time || Float.compare(this.dataPoint, ((DataPointAtTime) obj).dataPoint) != 0)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the same two fields that equals compares, so equal points hash alike.
        return (Long.hashCode(this.time) * 31) + Float.hashCode(this.dataPoint);
    }

    @Override
    public final String toString() {
        return StringUtils.appendFloatAndChar(new StringBuilder("DataPointAtTime(time=").append(this.time).append(", dataPoint="), this.dataPoint, ')');
    }
}
