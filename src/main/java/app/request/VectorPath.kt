package app.request

import app.bridge.Brush
import app.bridge.StrokeCap
import app.bridge.StrokeJoin

/**
 * Describes a vector path
 *
 * @property name The name of the path
 * @property pathData The vector path data
 * @property fillType Specifies the algorithm used to determine which parts of the path are inside
 * and which parts are not
 * @property fill Specifies the fill color or gradient used to color the shape
 * @property fillAlpha Specifies the alpha of the fill color
 * @property stroke Specifies the color or gradient used to stroke the path
 * @property strokeAlpha Specifies the alpha of the outline color
 * @property strokeWidth Specifies the width of the outline stroke
 * @property strokeLineCap Specifies the linecap for a stroked path
 * @property strokeLineJoin Specifies the linejoin for a stroked path
 * @property strokeMiterLimit Sets the stroke miter value. Sets the distance between the inner
 * corner and outer corner of where two lines meet
 * @property trimPathEnd Sets the fraction of the path to cut off from the end
 * @property trimPathOffset Shifts the path trimmed by [trimPathStart] and [trimPathEnd] by the
 * percentage specified.
 */
internal class VectorPath(
    val name: String,
    val pathData: List<PathNode>,
    val fillType: Int,
    val fill: Brush?,
    val fillAlpha: Float,
    val stroke: Brush?,
    val strokeAlpha: Float,
    val strokeWidth: Float,
    val strokeLineCap: Int,
    val strokeLineJoin: Int,
    val strokeMiterLimit: Float,
    val trimPathStart: Float,
    val trimPathEnd: Float,
    val trimPathOffset: Float
) : VectorNode() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // This matches the exact runtime class, so an instance of a subclass is never equal to a
        // VectorPath.
        if (other == null || this::class != other::class) return false
        other as VectorPath

        if (name != other.name) return false
        if (fill != other.fill) return false
        if (fillAlpha != other.fillAlpha) return false
        if (stroke != other.stroke) return false
        if (strokeAlpha != other.strokeAlpha) return false
        if (strokeWidth != other.strokeWidth) return false
        // Cap and join are compared through StrokeCap.areEqual and StrokeJoin.areEqual, while
        // hashCode adds their raw Int values directly.
        if (!StrokeCap.areEqual(strokeLineCap, other.strokeLineCap)) return false
        if (!StrokeJoin.areEqual(strokeLineJoin, other.strokeLineJoin)) return false
        if (strokeMiterLimit != other.strokeMiterLimit) return false
        if (trimPathStart != other.trimPathStart) return false
        if (trimPathEnd != other.trimPathEnd) return false
        if (trimPathOffset != other.trimPathOffset) return false
        if (fillType != other.fillType) return false
        // Path data must match node for node in the same order. It is compared after every scalar
        // field.
        if (pathData != other.pathData) return false

        return true
    }

    /**
     * This mixes the same fields that equals checks, using multiplier 31. A null fill or stroke
     * contributes 0.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + pathData.hashCode()
        result = 31 * result + (fill?.hashCode() ?: 0)
        result = 31 * result + fillAlpha.hashCode()
        result = 31 * result + (stroke?.hashCode() ?: 0)
        result = 31 * result + strokeAlpha.hashCode()
        result = 31 * result + strokeWidth.hashCode()
        result = 31 * result + strokeLineCap
        result = 31 * result + strokeLineJoin
        result = 31 * result + strokeMiterLimit.hashCode()
        result = 31 * result + trimPathStart.hashCode()
        result = 31 * result + trimPathEnd.hashCode()
        result = 31 * result + trimPathOffset.hashCode()
        result = 31 * result + fillType.hashCode()
        return result
    }
}
