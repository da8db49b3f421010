package app.compat

import android.webkit.WebView
import android.webkit.WebViewClient
import app.chat.ui.setVisible
import com.cynerix.ivs.content.ui.PDFViewFragment

class PdfWebViewClient(private val fragment: PDFViewFragment) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        // The binding can be null once the view is gone, and then nothing is hidden.
        fragment.binding?.progressBar?.setVisible(false)
    }
}
