/*
 * Runs the activeCheck script in the WebView and passes its string result to
 * ClarityReinjectCallback for the same owner.
 */
package app.webview

import android.webkit.WebView

class EvaluateScriptAction(val owner: WebViewTrackerImpl, val webView: WebView, val activeCheck: String) : () -> Unit {
    
    override fun invoke() {
        webView.evaluateJavascript(activeCheck, ClarityReinjectCallback(owner, webView))
    }
}
