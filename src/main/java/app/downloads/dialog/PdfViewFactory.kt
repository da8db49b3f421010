/*
 * Builds a PDFView, shaped as a factory from Context to PDFView, and loads into it a PDF from the
 * stream held by a Resource. It shares two MutableState flags with its caller. A finished load
 * clears isLoading and turns on showDownloadOption through PdfLoadCompleteCallback, while a viewer
 * error or a setup exception clears both flags. Page changes are passed on to onPageChanged as
 * (page, pageCount).
 */
package app.downloads.dialog

import android.content.Context
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import app.core.Resource
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.caldanix.android.R
import java.io.InputStream

class PdfViewFactory(
    private val streamProvider: Resource<InputStream>,
    private val defaultPage: Int,
    private val onPageChanged: (Int, Int) -> Unit,
    private val isLoading: MutableState<Boolean>,
    private val showDownloadOption: MutableState<Boolean>
) : (Context) -> PDFView {
    override fun invoke(ctx: Context): PDFView {
        return PDFView(ctx, null).apply {
            // Any exception during setup is printed and ends loading. The view is still returned,
            // possibly with nothing loaded.
            try {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                setBackgroundColor(ContextCompat.getColor(ctx, R.color.darkGray))
                id = R.id.compose_pdf_view
                // streamProvider.data is read once per invoke. The document opens at defaultPage,
                // fits each page to both width and height, and scrolls freely without snapping to
                // page edges.
                fromStream(streamProvider.data)
                    .defaultPage(defaultPage)
                    .spacing(16)
                    .pageFitPolicy(FitPolicy.BOTH)
                    .scrollHandle(DefaultScrollHandle(ctx))
                    .pageSnap(false)
                    .enableAnnotationRendering(true)
                    .onPageChange { page, pageCount -> onPageChanged(page, pageCount) }
                    .onLoad(PdfLoadCompleteCallback(isLoading, showDownloadOption))
                    .onError {
                        // Unlike the success path, an error reported by the viewer hides the
                        // download option.
                        isLoading.value = false
                        showDownloadOption.value = false
                    }
                    .load()
            } catch (e: Exception) {
                e.printStackTrace()
                isLoading.value = false
                showDownloadOption.value = false
            }
        }
    }
}
