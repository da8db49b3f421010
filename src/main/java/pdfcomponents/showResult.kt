/*
 * Lays out a column with the download top bar in a row, above a full-size centred box whose
 * content depends on resource.status. Two remembered states, isLoading and showPrintOption, are
 * created here and handed to both the top bar and PdfViewFactory, so they share them. Page
 * changes, print taps and download actions are passed back to the caller through the lambdas
 * rather than handled here.
 */
package pdfcomponents

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.core.Resource
import app.download5.DownloadCommand
import app.download5.DownloadState
import app.downloads.dialog.DownloadTopBarContent
import app.downloads.dialog.PdfViewFactory
import java.io.InputStream

/**
 * The PDF screen: the top bar (back, title, print and download controls), then the document once
 * its stream is open, a spinner while it loads, or the resource's message when it failed.
 */
@Composable
fun showResult(
    title: String,
    resource: Resource<*>,
    currentPage: Int,
    downloadState: DownloadState,
    onActionClicked: (DownloadCommand) -> Unit,
    onPageChanged: (Int, Int) -> Unit,
    onPrintClicked: () -> Unit
) {
    // This starts as true, so on SUCCESS a spinner stays over the PDF view until something sets it
    // to false. remember keeps the value across recompositions, but not after showResult leaves
    // the composition.
    val isLoading = remember { mutableStateOf(true) }
    // Print and download are offered once the document has loaded.
    val showPrintOption = remember { mutableStateOf(false) }
    // The !! throws if the composition has no OnBackPressedDispatcherOwner. The dispatcher is
    // passed to the top bar for its back control.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current!!.onBackPressedDispatcher
    Column(modifier = Modifier.fillMaxSize()) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            DownloadTopBarContent(title, onPrintClicked, downloadState, onActionClicked, dispatcher, showPrintOption)
        }
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // Any status other than SUCCESS or LOADING shows resource.message, or empty text when
            // the message is null.
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    // The cast is unchecked, so on SUCCESS the resource must hold an InputStream
                    // for PdfViewFactory to read.
                    @Suppress("UNCHECKED_CAST")
                    AndroidView(
                        factory = PdfViewFactory(resource as Resource<InputStream>, currentPage, onPageChanged, isLoading, showPrintOption),
                        modifier = Modifier.fillMaxSize()
                    )
                    // A Box draws its children in order, so this spinner sits centred over the PDF
                    // view while isLoading is true.
                    if (isLoading.value) CircularProgressIndicator()
                }
                // No PDF view exists yet in this state, only the spinner.
                Resource.Status.LOADING -> CircularProgressIndicator()
                else -> Text(text = resource.message ?: "")
            }
        }
    }
}
