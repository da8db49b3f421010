/*
 * Hosts the PDF viewer in Compose and gets its view model from Hilt. One visibility flag for the
 * download sheet is shared by the sheet's callbacks and the screen's action handler, so either
 * side can open or close the sheet. The view model's download state and completion flag become
 * state flows that are collected here, and they feed the sheet, the screen inside it and a success
 * dialog. A failed download, seen as NotDownloaded with a non-empty error message, shows a toast
 * after a short delay.
 */
package com.caldanix.android.pdfviewer.ui

import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import app.download5.DownloadState
import app.downloads.dialog.showDownloadSheet
import app.downloads.dialog.DownloadSuccessDialog
import app.utils.AppUtils
import androidx.hilt.navigation.compose.hiltViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PDFViewerActivity : Hilt_PDFViewerActivity() {

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val viewModel = hiltViewModel<PDFViewerViewModel>()

            val dialogVisible = remember { mutableStateOf(false) }
            // Remembered per view model, so the stateIn flow is built once rather than on each
            // recomposition. Its upstream stops 5000 ms after the last collector leaves, and
            // NotDownloaded() is shown until the first value arrives.
            val downloadState = remember(viewModel) {
                viewModel.downloadState
                    .stateIn(viewModel.viewModelScope, SharingStarted.WhileSubscribed(5000), DownloadState.NotDownloaded())
            }.collectAsState()

            // Handle download failure with delayed toast
            downloadState.value.let { state ->
                if (state is DownloadState.NotDownloaded && !state.errorMessage.isNullOrEmpty()) {
                    val context = LocalContext.current
                    // Keyed on Unit, so the toast fires once while this error branch stays in
                    // composition. Leaving the branch within the 600 ms delay cancels the toast,
                    // and re-entering the branch starts a new effect.
                    LaunchedEffect(Unit) {
                        delay(600)
                        AppUtils.showToast(context, "Download failed. Please try again later", Toast.LENGTH_LONG)
                    }
                }
            }

            val contentName = viewModel.content.name ?: ""

            val dialogIsVisible = dialogVisible.value

            Box(
                modifier = Modifier.fillMaxSize()
            ) {
                showDownloadSheet(
                    pdfName = contentName,
                    isVisible = dialogIsVisible,
                    onAction = DismissAndHandleAction(viewModel, dialogVisible),
                    onDismiss = remember(dialogVisible) { HideDialogAction(dialogVisible) },
                    state = downloadState.value,
                    bodyContent = { PDFViewerScreen(viewModel, downloadState, dialogVisible, this@PDFViewerActivity) }
                )
                // The completion flag is collected through its own remembered stateIn flow, which
                // starts as false, so the dialog stays hidden until the view model reports
                // completion.
                DownloadSuccessDialog(
                    show = remember(viewModel) {
                        viewModel.isDownloadComplete.stateIn(
                            viewModel.viewModelScope,
                            SharingStarted.WhileSubscribed(5000),
                            false
                        )
                    }.collectAsState().value,
                    onDismiss = HideSuccessDialogReference(viewModel)
                )
            }
        }
    }
}
