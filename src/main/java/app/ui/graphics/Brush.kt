/*
 * Models a paint source that is empty, a solid color or a shader with alpha, and merges two of
 * them so that the override wins.
 */
package app.ui.graphics

import app.bridge.BaseBrush
import app.bridge.BlendMode
import app.bridge.ColorBrush
import app.bridge.ShaderBrush

sealed interface Brush {
    val alpha: Float

    /**
     * Two BrushStyles give other's shader with other's alpha, or this alpha when other's is NaN
     * (this 0.5, other NaN gives 0.5). A lone BrushStyle wins, and otherwise other is kept unless
     * it is EmptyBrush, when this is returned.
     */
    fun mergeWith(other: Brush): Brush {
        return when {
            other is BrushStyle && this is BrushStyle -> {
                if (!other.alpha.isNaN()) {
                    BrushStyle(other.brushValue, other.alpha)
                } else {
                    BrushStyle(other.brushValue, this.alpha)
                }
            }

            other is BrushStyle && this !is BrushStyle -> other

            other !is BrushStyle && this is BrushStyle -> this

            else -> other.resolve { this }
        }
    }

    val color: Long

    val brush: BaseBrush?

    fun resolve(block: () -> Brush): Brush {
        // Only EmptyBrush falls back to block; any other brush returns itself.
        return if (this != EmptyBrush) this else block()
    }

    object EmptyBrush : Brush {
        override val alpha: Float
            get() = Float.NaN

        override val color: Long
            get() = BlendMode.Unspecified

        override val brush: BaseBrush?
            get() = null
    }


    object BrushFactory {
        fun create(alpha: Float, brush: BaseBrush?): Brush {
            return if (brush != null) {
                when (brush) {
                    is ColorBrush -> {
                        val color =
                            if (alpha.isNaN() || alpha >= 1.0f) {
                                brush.value
                            } else {
                                BlendMode.withAlpha(brush.value, BlendMode.alphaOf(brush.value) * alpha)
                            }
                        // A color equal to Unspecified yields EmptyBrush rather than a solid
                        // brush.
                        if (color != BlendMode.Unspecified) {
                            SolidColorBrush(color)
                        } else
                            EmptyBrush
                    }

                    is ShaderBrush -> {
                        BrushStyle(
                            brush, alpha
                        )
                    }

                }
            } else {
                EmptyBrush
            }
        }
    }
}
