/*
 * Applies the chosen download filter when invoked. It starts hiding the bottom sheet, rebuilds the
 * view model's item list from the current downloaded types, and finds the selected course. It then
 * sets the refresh and validity flags by comparing that course with the previous selection.
 * Finally it replaces the running download collection with a new one for that course. All shared
 * state lives on DownloadViewModel, which this object reads and writes directly.
 */
package com.caldanix.android.downloads.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.downloads.coroutines.FilterAppliedJob

@OptIn(ExperimentalMaterialApi::class)
class DownloadFilterApplier(
    private val scope: CoroutineScope,
    private val viewModel: DownloadViewModel,
    private val sheetState: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        // Hiding runs in its own coroutine and is not awaited, so the steps below run while the
        // sheet closes.
        scope.launch { sheetState.hide() }
        this.viewModel.isDownloadPending = true

        val items = this.viewModel.downloadItems
        items.clear()
        items.addAll(this.viewModel.downloadedTypesState.value.toMutableList())

        // Stays -1 when no item is selected; if several are selected, the loop keeps the last
        // one's id and title.
        var matchedCourseId = -1
        for (item in items) {
            if (!item.isSelected) continue
            this.viewModel.selectedCourseTitle = item.title ?: item.name ?: ""
            matchedCourseId = item.id
        }

        // Branches are checked in order, so a previous -1 always triggers a refresh, even when
        // nothing is selected now. Example: previous 3 and matched 3 leaves the index unchanged
        // and sets no refresh; previous 3 and matched 5 stores 5 and refreshes.
        when (viewModel.selectedIndex) {
            -1 -> {
                this.viewModel.isRefreshing = true
                this.viewModel.selectedIndex = matchedCourseId
            }
            matchedCourseId -> {
                this.viewModel.isRefreshing = false
            }
            else -> {
                this.viewModel.selectedIndex = matchedCourseId
                this.viewModel.isRefreshing = true
            }
        }

        this.viewModel.isValidState.value = matchedCourseId != -1
        // Both jobs are cancelled before the new one starts, so an earlier collection does not
        // keep running alongside the new one.
        this.viewModel.collectJob?.cancel(null)
        this.viewModel.collectJob = null
        this.viewModel.downloadJob?.cancel(null)

        // Restart collecting the downloaded content for the selected course.
        val flow = this.viewModel.downloadedContentFetchUseCase
            .fetch(this.viewModel.viewModelScope, matchedCourseId)
        this.viewModel.downloadJob = this.viewModel.viewModelScope.launch(Dispatchers.IO) {
            FilterAppliedJob(flow, viewModel)()
        }
    }
}
