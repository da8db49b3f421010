package app.compat

import android.webkit.WebView
import android.webkit.WebViewClient
import app.chat.ui.setVisible
import com.cynerix.ivs.content.ui.PDFViewFragment

class PdfWebViewClient @JvmOverloads constructor(private val fragment: PDFViewFragment? = null) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        // The fragment (absent for the PDF dialog) or its binding can be null: then nothing is hidden.
        fragment?.binding?.progressBar?.setVisible(false)
    }
}
