package app.fontscale

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign

/**
 * @param fromSpValues An array of font scale values to from DP to SP. Must be the same length as
 * toDpValues
 * @param toDpValues An array of font scale values to from SP to DP. Must be the same length as
 * fromSpValues
 */
public class FontScaleTable(
    public val fromSpValues: FloatArray,
    public val toDpValues: FloatArray,
) : FontScaleConverter {
    companion object {
        /**
         * Given a value and two arrays from/to values, interpolate between "X" as a proportion of
         * distance between a/b as multiply by a proportionally distant y between b/c. Handles
         * trivial cases like no values or only 1 value and returns a linear multiple if there are
         * not enough values based on the first data point.
         */
        fun interpolate(valueIn: Float, keysIn: FloatArray, valuesIn: FloatArray): Float {
            // The lookup uses the magnitude and reapplies the sign at the end, so a negative input
            // maps to the negated result of its absolute value.
            val value = abs(valueIn)
            val sign = sign(valueIn)

            // binarySearch needs keysIn sorted ascending. A miss returns -(insertion point) - 1,
            // which ip undoes.
            val position = keysIn.binarySearch(value)
            val result =
                when {
                    position >= 0 -> valuesIn[position]
                    else -> {
                        val ip = -position - 1
                        when {
                            // The value lies above the last key, so it is extrapolated linearly
                            // through the origin. E.g. keys [10, 20], values [15, 26], value 40
                            // gives 26 / 20 * 40 = 52. A last key of 0 returns 0 to avoid dividing
                            // by zero.
                            ip - 1 >= keysIn.size - 1 -> {
                                // Did not find a position in values, and position has no "upper
                                // bound"
                                if (keysIn.lastOrNull() == 0f) {
                                    0f
                                } else {
                                    valuesIn.last() / keysIn.last() * value
                                }
                            }
                            // The value lies below the first key, so it is interpolated from the
                            // implicit [0, 0] point. E.g. first pair 10 -> 15 and value 4 give 15
                            // * 0.4 = 6.
                            ip - 1 == -1 -> {
                                val ipValues = valuesIn[0]
                                val ipKeys = keysIn[0]
                                val ipPlus1Keys = 0f
                                val ipPlus1Values = 0f

                                // Did not find a position in values, value is less than the lowest
                                // key, we need to interpolate between ip=-1 -> 0. This is because
                                // the tables have an implicit first entry [0,0]. This is so we
                                // can interpolate between 0 and the first value.
                                val ratio =
                                    when (ipKeys) {
                                        ipPlus1Keys -> 0f
                                        else -> (value - ipPlus1Keys) / (ipKeys - ipPlus1Keys)
                                    }
                                (ipPlus1Values + (ipValues - ipPlus1Values) * (max(0f, min(1f, ratio))))
                            }
                            else -> {
                                // This shadows ip with the index of the lower neighbour. E.g. keys
                                // [10, 20], values [15, 26], value 15: ratio 0.5 gives 20.5.
                                val ip = ip - 1
                                val ipValues = valuesIn[ip]
                                val ipKeys = keysIn[ip]
                                val ipPlus1Keys = keysIn[ip + 1]
                                val ipPlus1Values = valuesIn[ip + 1]

                                // found a position between 2 values.
                                val ratio =
                                    when (ipKeys) {
                                        // Equal neighbouring keys would divide by zero, so the
                                        // lower value is returned.
                                        ipPlus1Keys -> 0f
                                        else -> (value - ipKeys) / (ipPlus1Keys - ipKeys)
                                    }
                                (ipValues + (ipPlus1Values - ipValues) * (max(0f, min(1f, ratio))))
                            }
                        }
                    }
                }

            return result * sign
        }
    }

    /**
     * An empty table is rejected here, so interpolate never indexes or calls last() on an empty
     * array.
     */
    init {
        if (fromSpValues.size != toDpValues.size || fromSpValues.isEmpty()) {
            throw IllegalArgumentException("Array lengths must match and be nonzero")
        }
    }

    /** Convert [dp] units to [sp]. */
    override fun convertDpToSp(dp: Float): Float {
        // The array roles are swapped, so toDpValues must also be sorted ascending for this
        // direction.
        return interpolate(dp, toDpValues, fromSpValues)
    }

    /** Convert [sp] units to [dp]. */
    override fun convertSpToDp(sp: Float): Float {
        return interpolate(sp, fromSpValues, toDpValues)
    }

    /**
     * Arrays compare by identity, so equals and hashCode compare contents instead.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is FontScaleTable) return false
        return fromSpValues.contentEquals(other.fromSpValues) && toDpValues.contentEquals(other.toDpValues)
    }

    override fun hashCode(): Int {
        var result = fromSpValues.contentHashCode()
        result = 31 * result + toDpValues.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "FontScaleConverter{fromSpValues=${fromSpValues.contentToString()}, " +
            "toDpValues=${toDpValues.contentToString()}}"
    }
}
