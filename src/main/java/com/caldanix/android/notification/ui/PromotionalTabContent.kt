/*
 * Draws the promotional tab's label as 13 sp text in the app font with 0.25 sp letter spacing. The
 * text sits in a row that wraps its content, with 4 dp above and 6 dp below. Both its style and
 * colour depend on tabIndex.
 */
package com.caldanix.android.notification.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.caldanix.android.R
import tags.resourceTag
import theme.appFontFamily

class PromotionalTabContent(
    val tabIndex: MutableState<Int>
) {
    @Composable
    operator fun invoke(
        columnScope: ColumnScope
    ) {
        val composer = currentComposer
        val companion = Modifier
        val modifier = companion.wrapContentSize().padding(top = 4f.dp, bottom = 6f.dp)
        val verticalAlignment = Alignment.CenterVertically
        // Emit the row node that holds the tab label
        Row(modifier, verticalAlignment = verticalAlignment) {
            val label = stringResource(R.string.promotional_notification_tab)
            val fontSize = 13.sp
            // colorResource is called in only one branch, so the group keeps the composition's
            // slot layout the same whether or not it runs.
            composer.startReplaceableGroup(1965039654)
            // With tabIndex 1 the label takes the blue colour resource; with 0 it is unspecified,
            // so Text uses its default colour.
            val color = if (tabIndex.value == 1) colorResource(R.color.colorBlueBg) else Color.Unspecified
            composer.endReplaceableGroup()
            val fontFamily = appFontFamily
            // Bold only while tabIndex is 1, so with 0 the label is drawn in normal weight.
            val fontWeight = if (tabIndex.value == 1) FontWeight.Bold else FontWeight.Normal
            val letterSpacing = 0.25.sp
            // The tag modifier starts from a fresh Modifier, so none of the row padding applies to
            // the text itself.
            Text(
                label,
                companion.resourceTag(R.string.tv_promotional),
                color,
                fontSize,
                fontWeight = fontWeight,
                fontFamily = fontFamily,
                letterSpacing = letterSpacing,
            )
        }
    }
}
