/*
 * Resolves a Typeface from a SpanStyle's font settings and attaches it to the given range of the
 * wrapped Spannable as an exclusive-exclusive TypefaceSpan, so text inserted at either edge stays
 * unstyled.
 */
package app.text.span

import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import app.text.style.SpanStyle
import app.text.font.FontSource
import app.text.font.FontStretch
import app.text.font.FontStyle
import app.text.font.FontWeight
import text.TypefaceSpan

internal class FontSpanApplier(
    private val spannable: Spannable,
    private val typefaceResolver: (
        FontSource,
        FontStyle,
        FontWeight,
        FontStretch
    ) -> Typeface
) {
    operator fun invoke(span: SpanStyle, start: Int, end: Int) {
        val s = span.fStyle; val w = span.weight; val st = span.stretch
        // Unset style, weight or stretch fall back to FontStyle.Normal, weight 0 and stretch 1;
        // e.g. a span with only weight 700 resolves with (Normal, 700, 1).
        val face = typefaceResolver(
            span.fSource,
            s ?: FontStyle.Normal,
            FontWeight(w?.weight ?: 0),
            FontStretch(st?.value ?: 1)
        )
        spannable.setSpan(TypefaceSpan(face), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
