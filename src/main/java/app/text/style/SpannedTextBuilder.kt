/*
 * Converts a Compose AnnotatedString into an Android SpannableString with the same characters.
 * Each style range in text.b is turned into a cleaned copy and then into platform spans over the
 * same start and end. These are the o3.c_2 calls, a StyleSpan for weight and style, a typeface
 * span, underline and strikethrough, horizontal scale, locale and background. Annotations in
 * text.d are then filtered twice, once for TtsAnnotation and once for UrlAnnotation, and each kept
 * range gets a TTS or a URL span. URL spans come from linkCache, so calls sharing one cache reuse
 * the same span objects.
 */
package app.text.style

import android.graphics.Typeface
import android.os.Build
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.text.style.ScaleXSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.TtsSpan
import android.text.style.TypefaceSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TtsAnnotation
import androidx.compose.ui.text.UrlAnnotation
import f3.u_2
import app.bridge.g0_2
import k3.b0_2
import k3.c0_2
import app.text.style.g_2
import app.text.style.n_2

class SpannedTextBuilder {
    companion object {
        @JvmStatic
        fun build(
            text: AnnotatedString,
            density: x3.c_2,
            fontResolverFactory: k3.l_2.a_2,
            linkCache: n_2
        ): SpannableString {
            val content = text.text
            // Starts as the plain text; every span below is attached to this object, which is
            // returned as is.
            val spannable = SpannableString(content)

            // A null style list adds no style spans, but the annotation passes below still run.
            text.b?.let { ranges ->
                ranges.forEach { range ->
                    val style = range.item
                    val start = range.start
                    val end = range.end
                    // Copy of the style with one property reset
                    val cleanStyle = u_2.a(style, 0L, null, 65503)

                    // Both o3.c_2 calls receive the same spannable and range: the first gets a
                    // value taken from cleanStyle.a, and the second gets cleanStyle.b and the
                    // density.
                    o3.c_2.b(
                        spannable,
                        cleanStyle.a.b(),
                        start,
                        end
                    )

                    o3.c_2.c(
                        spannable,
                        cleanStyle.b,
                        density,
                        start,
                        end
                    )

                    var weight = cleanStyle.c
                    val fontStyle = cleanStyle.d

                    // A StyleSpan is added only when weight or font style is set. A missing weight
                    // falls back to b0_2.t and a missing style to 0 before k3.e.a combines them
                    // into the span's style flags.
                    if (weight != null || fontStyle != null) {
                        if (weight == null) {
                            weight = b0_2.t
                        }
                        val flags = k3.e.a(
                            weight,
                            fontStyle?.a ?: 0
                        )
                        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE and is used for every span
                        // here, so text inserted at either edge of a range is not covered by it.
                        spannable.setSpan(StyleSpan(flags), start, end, 33)
                    }


                    val fontSource = cleanStyle.f
                    if (fontSource != null) {
                        // A c0_2 source maps straight to a TypefaceSpan built from its c. Any
                        // other source is resolved to a Typeface only on API 28 and above, and
                        // below that it gets no typeface span.
                        if (fontSource is c0_2) {

                            spannable.setSpan(
                                TypefaceSpan(fontSource.c),
                                start,
                                end,
                                33
                            )
                        } else if (Build.VERSION.SDK_INT >= 28) {
                            // Stretch defaults to 1 when cleanStyle.e is null. Weight is fixed to
                            // b0_2.t and style to 0, while the range's own weight and style are
                            // applied through the StyleSpan above.
                            val stretch = cleanStyle.e?.a ?: 1
                            val state = fontResolverFactory.a(
                                fontSource,
                                b0_2.t,
                                0,
                                stretch
                            )

                            // The state's value is cast directly, so a value that is not a
                            // Typeface throws ClassCastException.
                            val typeface = state.value as Typeface

                            spannable.setSpan(
                                g_2.a.a(typeface),
                                start,
                                end,
                                33
                            )
                        }
                    }


                    val decoration = cleanStyle.m
                    if (decoration != null) {
                        // Decoration is a bit mask: (mask or 1) == mask holds only when bit 1 is
                        // set, and the same check applies to bit 2. Example: mask 3 gives both
                        // underline and strikethrough, mask 2 gives only strikethrough, and mask 0
                        // gives neither.
                        val mask = decoration.a
                        if (
                            (mask or 1) ==
                            mask
                        ) {
                            spannable.setSpan(
                                UnderlineSpan(),
                                start,
                                end,
                                33
                            )
                        }
                        if (
                            (mask or 2) ==
                            mask
                        ) {
                            spannable.setSpan(
                                StrikethroughSpan(),
                                start,
                                end,
                                33
                            )
                        }
                    }

                    // A null scale adds nothing; otherwise glyphs are scaled horizontally by
                    // textScale.a.
                    val textScale = cleanStyle.j
                    if (textScale != null) {
                        spannable.setSpan(
                            ScaleXSpan(textScale.a),
                            start,
                            end,
                            33
                        )
                    }

                    val localeList = cleanStyle.k
                    if (localeList != null) {
                        spannable.setSpan(
                            o3.a_2.a.a(localeList),
                            start,
                            end,
                            33
                        )
                    }

                    // Every background value except i2.e0_2.h gets a BackgroundColorSpan, whose
                    // int color comes from g0_2.g.
                    val bg = cleanStyle.l
                    if (
                        bg != i2.e0_2.h
                    ) {
                        spannable.setSpan(
                            BackgroundColorSpan(
                                g0_2.g(bg)
                            ),
                            start,
                            end,
                            33
                        )
                    }
                }
            }

            val annotations = text.d

            val audioRanges: List<AnnotatedString.Range<*>> =
                if (annotations != null) {
                    // The list is presized to hold all annotations. Only TtsAnnotation ranges that
                    // f3.c_2.c accepts against 0 and the text length are kept.
                    val filtered = ArrayList<AnnotatedString.Range<*>>(annotations.size)
                    for (index in 0 until annotations.size) {
                        val range = annotations[index]
                        if (range.item is TtsAnnotation &&
                            f3.c_2.c(0, content.length, range.start, range.end)
                        ) {
                            filtered.add(range)
                        }
                    }
                    filtered
                } else {
                    emptyList()
                }

            for (range in audioRanges) {
                // Only the f3.e0_2 subtype produces a span, a verbatim TtsSpan over the range; any
                // other TtsAnnotation subtype throws NoWhenBranchMatchedException.
                when (range.item as TtsAnnotation) {
                    is f3.e0_2 -> {
                        spannable.setSpan(
                            TtsSpan.VerbatimBuilder(null)
                                .build(),
                            range.start,
                            range.end,
                            33
                        )
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            val linkRanges: List<AnnotatedString.Range<*>> =
                if (annotations != null) {
                    // Uses the same filter as the TTS pass but keeps UrlAnnotation ranges instead.
                    val filtered = ArrayList<AnnotatedString.Range<*>>(annotations.size)
                    for (index in 0 until annotations.size) {
                        val range = annotations[index]
                        if (range.item is UrlAnnotation &&
                            f3.c_2.c(0, content.length, range.start, range.end)
                        ) {
                            filtered.add(range)
                        }
                    }
                    filtered
                } else {
                    emptyList()
                }

            for (range in linkRanges) {
                val link = range.item as UrlAnnotation
                // getOrPut creates one URLSpan per distinct UrlAnnotation key in linkCache.a and
                // reuses it afterwards, including in later build calls that pass the same cache.
                val cachedSpan =
                    linkCache.a.getOrPut(link) {
                        URLSpan(null as String?)
                    }

                spannable.setSpan(
                    cachedSpan,
                    range.start,
                    range.end,
                    33
                )
            }

            return spannable
        }

    }
}
