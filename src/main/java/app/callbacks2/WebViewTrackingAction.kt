/*
 * Starts WebView tracking on the held Clarity instance, keyed by the hosting activity's hash code
 * and runtime class simple name. When the config has no WebView tracker, it logs a message instead
 * of tracking, and nothing runs without a held instance.
 */
package app.callbacks2

import android.app.Activity
import android.webkit.WebView
import app.clarity2.ClarityLog
import app.webview.WebViewTrackerImpl
import core.ClarityConfig2
import runtime.ClarityHolder

class WebViewTrackingAction(
    private val webView: WebView,
    private val activity: Activity
) : () -> Unit {
    override fun invoke() {
        ClarityHolder.instance?.let { instance ->
            val view: WebView = webView
            val activity: Activity = activity
            // The name comes from the activity's runtime class and the hash code from the
            // instance, so two instances of one activity class can be told apart.
            val localSimpleName = activity::class.java.simpleName
            val localHashCode = activity.hashCode()
            val webViewTracker = (instance.config as ClarityConfig2).webViewTracker
            // A null tracker is the only case that skips tracking, and the log message ties it to
            // WebView capture being turned off.
            if (webViewTracker == null) {
                ClarityLog.log(
                    "Cannot track a webview while the 'ClarityConfig.enableWebViewCapture' is false."
                )
            } else {
                (webViewTracker as WebViewTrackerImpl).track(
                    localHashCode,
                    view,
                    localSimpleName
                )
            }
        }
    }
}
