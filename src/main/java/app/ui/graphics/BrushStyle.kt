/*
 * Pairs a ShaderBrush with an alpha as a Brush whose color is always Unspecified and whose brush
 * is the shader, with value equality over both fields.
 */
package app.ui.graphics

import app.bridge.BaseBrush
import app.bridge.BlendMode
import app.bridge.ShaderBrush

internal class BrushStyle(
    internal val brushValue: ShaderBrush,
    override val alpha: Float
) : Brush {
    override val color: Long
        get() = BlendMode.Unspecified

    override val brush: BaseBrush
        get() = brushValue

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrushStyle) return false

        if (brushValue != other.brushValue) return false
        // Float comparison here treats two NaN alphas as equal, matching hashCode, so unset alphas
        // compare equal.
        if (alpha.compareTo(other.alpha) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = brushValue.hashCode()
        result = 31 * result + alpha.hashCode()
        return result
    }

    override fun toString(): String {
        return "BrushStyle(value=$brushValue, alpha=$alpha)"
    }
}
