/*
 * Reserves no leading margin. When drawing the last line of an ellipsized layout, it instead
 * translates the canvas sideways by the start offset plus the ellipsis width, both from
 * EllipsisMetrics. Other lines, lines without an ellipsis and calls without a layout or paint
 * leave the canvas untouched.
 */
package text

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import textstyle.TextStyles

/**
 * Shifts the last line, when it is ellipsized, by the paddings that the ellipsis leaves.
 */
class EllipsisLeadingMarginSpan : LeadingMarginSpan {

    override fun getLeadingMargin(first: Boolean): Int = 0

    override fun drawLeadingMargin(
        canvas: Canvas?,
        paint: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?,
    ) {
        if (layout == null || paint == null) return
        val lineIndex = layout.getLineForOffset(start)
        // Only the layout's last line can be shifted.
        if (lineIndex != layout.lineCount - 1) return

        val textStyle = TextStyles.PLAIN
        if (layout.getEllipsisCount(lineIndex) <= 0) return
        val ellipsisWidth = EllipsisMetrics.width(layout, lineIndex, paint)
        val lineStart = EllipsisMetrics.start(layout, lineIndex, paint)

        val shift = lineStart + ellipsisWidth
        // A zero shift skips the translation, and the canvas is assumed non-null here.
        if (shift != 0f) canvas!!.translate(shift, 0f)
    }
}
