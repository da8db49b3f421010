/*
 * Draws the two tabs of the notification screen from one shared tabIndex. Index 0 marks the first
 * tab selected with a white rounded background, and index 1 does the same for the second. The tab
 * that is not selected gets a transparent background. Each tab gets its own click action holding
 * the same index state, pager and coroutine scope, and renders its label through its matching
 * content class.
 */
package com.caldanix.android.notification.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.caldanix.android.R
import kotlinx.coroutines.CoroutineScope
import tags.resourceTag

class NotificationTabRow(
    val tabIndex: MutableState<Int>,
    val controller: PagerState,
    val scope: CoroutineScope
) {
    @Composable
    operator fun invoke() {
        val selected = tabIndex.value == 0
        val onClick = OnNotificationTabClickAction(tabIndex, controller, scope)
        val companion = Modifier
        val tagged = companion.resourceTag(R.string.t_tab_1)
        val vertical = 4f
        val horizontal = 4.5f
        // Padding comes before background, so the white fill is inset 4.5 dp on each side and 4 dp
        // top and bottom instead of reaching the tab edges.
        val padding = tagged.padding(horizontal.dp, vertical.dp)
        // Background is white only while index 0 is selected, matching `selected` above.
        val color = if (tabIndex.value == 0) Color.White else Color.Transparent
        // This 8 dp corner radius is used for both tabs' backgrounds.
        val radius = 8f
        Tab(
            selected,
            onClick,
            padding.background(color, RoundedCornerShape(radius.dp)),
            content = { NotificationTabContent(tabIndex)(this) },
        )
        // The second tab mirrors the first for index 1, with tag t_tab_2.
        Tab(
            tabIndex.value == 1,
            OnTabClickAction(tabIndex, controller, scope),
            companion.resourceTag(R.string.t_tab_2).padding(horizontal.dp, vertical.dp).background(
                if (tabIndex.value == 1) Color.White else Color.Transparent,
                RoundedCornerShape(radius.dp)
            ),
            content = { PromotionalTabContent(tabIndex)(this) },
        )
    }
}
