/*
 * Emits a centred summary text counting the hidden overflow items beyond five, as a lazy list
 * item, and emits nothing when there are five or fewer. Its style is the current y7_2.a_5 style
 * with a span merged over it. Its modifier is the 4 dp padding wrapped by textStyleProvider.f,
 * with semantics attached last.
 */
package com.caldanix.android.lcs.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.layout.insets.l_2
import com.facebook.imageutils.c_2
import theme.appFontFamily
import app.compose.y7_2
import overflow.OverflowItem

class OverflowCountItem(
    private val hiddenItems: List<OverflowItem>,
    private val textStyleProvider: l_2
) {
    @Composable
    fun LazyItemScope.Content() {
        // Only the first five items are shown; the rest are summarised
        if (hiddenItems.size > 5) {

            // With eight hidden items this reads "+ 3 others"; the check above keeps the count at
            // one or more.
            val text = "+ ${hiddenItems.size - 5} others"

            // Merging keeps the other attributes of the current style and overrides only colour,
            // size, weight and font family.
            val style = y7_2.a_5.current.merge(
                SpanStyle(
                    color = Color(3428342880),
                    fontSize = c_2.k(14),
                    fontWeight = k3.b0_2.v,
                    fontFamily = appFontFamily
                )
            )

            // Semantics are applied after textStyleProvider.f has wrapped the padding, using
            // OverflowCountSemantics.INSTANCE without merging descendants.
            val modifier = textStyleProvider.f(
                Modifier.padding(start = 4.dp),
                c2.a_2.a_3.f
            ).semantics(mergeDescendants = false, properties = OverflowCountSemantics.INSTANCE)

            y7_2.b(
                text = text,
                modifier = modifier,
                lineHeight = c_2.k(18),
                textAlign = TextAlign.Center,
                style = style
            )
        }
    }
}
