package com.caldanix.android.downloads.ui

import androidx.compose.runtime.Composer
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
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Skipped when no parameter changed and the composer allows skipping.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            l1.y4_2.b(
                null, null,
                x1.b_2.b(composer, -91126290, DownloadsTopBar(activity, searchQuery, taskCount, onNavigateBack, isSelectionMode)),
                null, null, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, 0L, 0L,
                x1.b_2.b(composer, 1920809575, DownloadsContentLambda(viewModel, autoTimeEnabled, activity, coroutineScope, isLoading)),
                composer, 384, 12582912, 131067
            )
            // The coach mark appears only with more than one task, a non-empty list and tabIndex
            // -1; with exactly one task it is never shown.
            if (taskCount.value > 1 && !isEmpty.value && tabIndex == -1) {
                CoachMarkFilter(viewModel, composer, 8)
            }
        }
    }
}
