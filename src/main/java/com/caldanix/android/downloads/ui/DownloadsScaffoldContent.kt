/*
 * Lays out the downloads screen as a Scaffold with DownloadsTopBar as its top bar and
 * DownloadsContentLambda as its body, then may add the filter coach mark after it. The isLoading
 * state is handed to the content as its autoTimeState.
 */
package com.caldanix.android.downloads.ui

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.downloads.compose.CoachMarkFilter
import kotlinx.coroutines.CoroutineScope

class DownloadsScaffoldContent(
    val tabIndex: Int,
    val viewModel: DownloadViewModel,
    val activity: DownloadsCourseActivity,
    val searchQuery: MutableState<String>,
    val taskCount: State<Int>,
    val onNavigateBack: () -> Unit,
    val isSelectionMode: State<Boolean>,
    val autoTimeEnabled: Boolean,
    val coroutineScope: CoroutineScope,
    val isLoading: State<Boolean>,
    val isEmpty: State<Boolean>
) {

    @Composable
    operator fun invoke() {
        Scaffold(
            topBar = { DownloadsTopBar(activity, searchQuery, taskCount, onNavigateBack, isSelectionMode)() },
        ) {
            DownloadsContentLambda(viewModel, autoTimeEnabled, activity, coroutineScope, isLoading)()
        }
        // Example: taskCount 2, isEmpty false and tabIndex -1 show the coach mark; a taskCount of
        // 1 or any other tabIndex hides it.
        if (taskCount.value > 1 && !isEmpty.value && tabIndex == -1) {
            CoachMarkFilter(viewModel)
        }
    }
}
