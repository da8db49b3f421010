/*
 * Reports an exception to the held Clarity instance as a WebView-tracking error, or does nothing
 * when no instance is held.
 */
package app.callbacks2

import com.microsoft.clarity.models.telemetry.ErrorType
import runtime.ClarityHolder

class WebViewErrorHandler : (Exception) -> Unit {
    override fun invoke(it: Exception) {
        ClarityHolder.instance?.reportError(it, ErrorType.WebViewTracking)
    }

    companion object {
        val instance: WebViewErrorHandler = WebViewErrorHandler()
    }
}
