/*
 * Handles a filter request. It logs a FilterDownloads analytics event with the activity's source
 * screen, marks the activity as loaded, then launches SyncTasksCoroutine to fill and open the
 * filter sheet. DownloadsScreenContent passes it to the scaffold as onNavigateBack.
 */
package com.caldanix.android.downloads.ui

import app.analytics.AnalyticsTracker
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.caldanix.android.models.moEngage.MoEngageEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.state2.DownloadFilterModel

class OnFilterChangedAction(
    val activity: DownloadsCourseActivity,
    val coroutineScope: CoroutineScope,
    val sheetState: ModalBottomSheetState,
    val viewModel: DownloadViewModel,
    val downloadTypes: State<SnapshotStateList<DownloadFilterModel>>
) : () -> Unit {

    override fun invoke() {
        val sourceScreen = activity.sourceScreen
        AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.FilterDownloads(sourceScreen))
        // hasLoaded only ever moves from false to true here; later calls leave it set.
        if (!activity.hasLoaded) {
            activity.hasLoaded = true
        }
        val syncTasks = SyncTasksCoroutine(sheetState, viewModel, downloadTypes)
        // The event is logged and the coroutine launched on every call, even when the sheet is
        // already open; the coroutine itself skips that case.
        coroutineScope.launch(block = syncTasks)
    }
}
