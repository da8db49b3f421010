/*
 * Composes the downloads screen's app bar. It has a title from shared state, a back arrow that
 * forwards to the activity's back dispatcher, and a filter action built by ToolbarContent with an
 * optional badge. Because the state values are read during composition, the bar updates when the
 * title, count or badge state changes.
 */
package com.caldanix.android.downloads.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import com.caldanix.android.R
import app.orderstatus.TopAppBar as ActivityToolbar

class DownloadsTopBar(
    private val activity: DownloadsCourseActivity,
    private val title: MutableState<String>,
    private val count: State<Int>,
    private val onFilter: () -> Unit,
    private val showBadge: State<Boolean>,
) {
    @Composable
    operator fun invoke() {
        ActivityToolbar(
            title = this.title.value,
            titleColor = Color.Black,
            navigationIcon = R.drawable.ic_purple_nav_back,
            // The filter shows only when count is above 1. With a count of 0 or 1 it is hidden.
            showActions = this.count.value > 1,
            onBackClick = BackPressHandler(this.activity.onBackPressedDispatcher),
            actions = {
                ToolbarContent(
                    onFilter = this@DownloadsTopBar.onFilter,
                    hasBadge = this@DownloadsTopBar.showBadge,
                ).invoke(this)
            },
        )
    }
}
