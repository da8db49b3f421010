/*
 * On document load, clears the shared loading flag and sets the download option to true; the page
 * count argument is unused.
 */
package app.downloads.dialog

import androidx.compose.runtime.MutableState
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener

class PdfLoadCompleteCallback(
    private val isLoading: MutableState<Boolean>,
    private val showDownloadOption: MutableState<Boolean>
) : OnLoadCompleteListener {
    override fun loadComplete(nbPages: Int) {
        isLoading.value = false
        if (!showDownloadOption.value) {
            showDownloadOption.value = true
        }
    }
}
