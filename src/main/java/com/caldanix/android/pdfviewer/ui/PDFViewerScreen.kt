/*
 * Composes the viewer body. The view model's PDF state becomes a state flow that starts as
 * loading, and it goes to showResult together with the current page and the download state. Clicks
 * and page changes go to three handler objects built here, which share the view model, the sheet
 * flag and a scope tied to this composable.
 */
package com.caldanix.android.pdfviewer.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import pdfcomponents.showResult
import app.download5.DownloadState
import app.core.Resource

@Composable
fun PDFViewerScreen(viewModel: PDFViewerViewModel, downloadState: State<DownloadState>, dialogVisible: MutableState<Boolean>, activity: PDFViewerActivity) {
    val coroutineScope = rememberCoroutineScope()
    val currentPage = viewModel.currentPage
    val resource = remember(viewModel) {
        viewModel.pdfState
            .stateIn(viewModel.viewModelScope, SharingStarted.WhileSubscribed(5000), Resource.loading<Any?>())
    }.collectAsState().value
    showResult(
        title = viewModel.content.name ?: "",
        resource = resource,
        currentPage = currentPage,
        downloadState = downloadState.value,
        onActionClicked = ActionClickHandler(viewModel, dialogVisible),
        onPageChanged = PageChangeHandler(viewModel),
        onPrintClicked = LaunchPrintAction(coroutineScope, activity, viewModel)
    )
}
