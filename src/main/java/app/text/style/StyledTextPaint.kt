/*
 * A text paint that applies brushes, draw styles, shadows and decorations, sending paint changes
 * through a PaintDelegate that wraps this paint. The three setters ignore null and do nothing when
 * the new value equals the cached field, so repeating a call with the same value leaves the paint
 * untouched. Anti-aliasing is always on, and density is fixed at construction.
 */
package app.text.style

import android.graphics.Paint
import android.text.TextPaint
import app.bridge.BlendMode
import app.bridge.Brush
import app.bridge.ColorBrush
import app.bridge.PaintDelegate
import app.bridge.Shadow
import app.bridge.ShaderBrush
import app.bridge.toArgb
import app.drawing.DrawStyle
import app.drawing.FillStyle
import app.drawing.StrokeStyle
import app.geometry.Size
import app.ui.graphics.TextDecoration

class StyledTextPaint(density: Float) : TextPaint(Paint.ANTI_ALIAS_FLAG) {
    init {
        this.density = density
    }

    @JvmField
    val delegate: PaintDelegate = PaintDelegate(this)
    @JvmField
    var drawStyle: DrawStyle? = null
    @JvmField
    var shadow: Shadow = Shadow.None
    @JvmField
    var decoration: TextDecoration = TextDecoration.None

    /**
     * Alpha is clamped to 0..1, so 1.5 applies as 1 and -0.2 as 0.
     */
    fun applyBrush(brush: Brush?, size: Size, alpha: Float) {
        // A NaN alpha keeps the alpha the paint already has
        when (brush) {
            // A null brush only clears the shader.
            null -> delegate.setShader(null)
            is ColorBrush -> {
                brush.applyTo(
                    if (alpha.isNaN()) delegate.getAlpha() else alpha.coerceIn(0f, 1f),
                    size,
                    delegate
                )
            }

            is ShaderBrush -> {
                // Without a known size the shader brush is skipped, so the previous shader stays
                // on the paint.
                if (size != Size.Unspecified) {
                    brush.applyTo(
                        if (alpha.isNaN()) delegate.getAlpha() else alpha.coerceIn(0f, 1f),
                        size,
                        delegate
                    )
                }
            }
        }
    }

    fun setDrawStyle(drawStyle: DrawStyle?) {
        if (drawStyle == null) return

        if (this.drawStyle != drawStyle) {
            this.drawStyle = drawStyle
            // Style 0 paints fills, style 1 paints strokes
            when (drawStyle) {
                // Only the style changes here; stroke width, cap and join from an earlier stroke
                // stay set but do not affect fills.
                FillStyle -> {
                    delegate.setStyle(0)
                }

                is StrokeStyle -> {
                    delegate.setStyle(1)
                    delegate.setStrokeWidth(drawStyle.width)
                    delegate.setStrokeCap(drawStyle.cap)
                    delegate.setStrokeJoin(drawStyle.join)
                    delegate.setStrokeMiter(drawStyle.miter)
                    delegate.setPathEffect(drawStyle.pathEffect)
                }
            }
        }
    }

    fun setShadow(shadow: Shadow?) {
        if (shadow == null) return

        if (this.shadow != shadow) {
            this.shadow = shadow
            // A zero radius becomes Float.MIN_VALUE because Android's setShadowLayer treats radius
            // 0 as removing the shadow, which would make a sharp shadow vanish.
            when (this.shadow) {
                Shadow.None -> clearShadowLayer()
                else -> setShadowLayer(
                    this.shadow.radius.let { if (it == 0f) Float.MIN_VALUE else it },
                    this.shadow.offset.x,
                    this.shadow.offset.y,
                    this.shadow.color.toArgb()
                )
            }
        }
    }

    fun setDecoration(decoration: TextDecoration?) {
        if (decoration == null) return

        if (this.decoration != decoration) {
            // With mask 3 both flags turn on; with mask 2, 2 or 1 gives 3, so underline is off and
            // line-through is on.
            this.decoration = decoration
            // Bit 1 of the mask marks underline, bit 2 marks line-through
            isUnderlineText =
                decoration.mask or 1 == decoration.mask
            isStrikeThruText =
                decoration.mask or 2 == decoration.mask
        }
    }
}
