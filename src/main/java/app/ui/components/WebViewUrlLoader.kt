/*
 * Loads the stored url into whichever WebView invokes it.
 */
package app.ui.components

import android.webkit.WebView

class WebViewUrlLoader(val url: String) : (WebView) -> Unit {
    override fun invoke(webView: WebView) {
        webView.loadUrl(url)
    }
}
