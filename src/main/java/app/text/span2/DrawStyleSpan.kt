/*
 * Applies a DrawStyle to the paint of the spanned text. Fill selects the fill style. Stroke
 * selects the stroke style and copies width, miter, join, cap and path effect, mapping the app's
 * join and cap values onto Paint's enums.
 */
package app.text.span2

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import app.bridge.AndroidPathEffectHolder
import app.bridge.StrokeCap
import app.bridge.StrokeJoin
import app.drawstyle.DrawStyle
import app.drawstyle.Fill
import app.drawstyle.Stroke

class DrawStyleSpan(
    val drawStyle: DrawStyle
) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(paint: TextPaint?) {
        // A null paint leaves nothing to update, so the method returns early.
        if (paint == null) return
        // A DrawStyle that is neither Fill nor Stroke leaves the paint unchanged.
        when (val drawStyle = drawStyle) {
            Fill -> paint.style = android.graphics.Paint.Style.FILL

            is Stroke -> {
                paint.style = android.graphics.Paint.Style.STROKE
                paint.strokeWidth = drawStyle.width
                paint.strokeMiter = drawStyle.miter

                // A join matching none of the three values falls back to MITER, and an unmatched
                // cap below falls back to BUTT.
                paint.strokeJoin = when {
                    drawStyle.join.equals(StrokeJoin.Miter) -> android.graphics.Paint.Join.MITER
                    drawStyle.join.equals(StrokeJoin.Round) -> android.graphics.Paint.Join.ROUND
                    drawStyle.join.equals(StrokeJoin.Bevel) -> android.graphics.Paint.Join.BEVEL
                    else -> android.graphics.Paint.Join.MITER
                }

                paint.strokeCap = when {
                    drawStyle.cap.equals(StrokeCap.Butt) -> Paint.Cap.BUTT
                    drawStyle.cap.equals(StrokeCap.Round) -> Paint.Cap.ROUND
                    drawStyle.cap.equals(StrokeCap.Square) -> Paint.Cap.SQUARE
                    else -> Paint.Cap.BUTT
                }

                // A null path effect clears any effect already on the paint; a non-null one must
                // be an AndroidPathEffectHolder, or the cast throws.
                paint.pathEffect = (drawStyle.pathEffect as AndroidPathEffectHolder?)?.pathEffect
            }
        }
    }
}
