/*
 * Reinjects the owner's clarity script into a WebView when a JavaScript check reports anything
 * other than the string "true". Injection uses a javascript: URL and also needs the page's host to
 * pass the allowed-domains test, which accepts a listed host, the "*" wildcard, file pages,
 * appassets.androidplatform.net and localhost.
 */
package app.webview

import android.webkit.ValueCallback
import android.webkit.WebView
import app.clarity2.ClarityLog
import java.net.URL

class ClarityReinjectCallback(val owner: WebViewTrackerImpl, val webView: WebView) : ValueCallback<String> {

    override fun onReceiveValue(value: String?) {
        // Reinject unless the check reported "true" or the page's host is not allowed.
        run check@{
            if (value != "true" && webView.url != null) {
                val allowedDomains = owner.config.allowedDomains
                val url = webView.url!!
                // A URL that fails to parse is logged and leaves parsedUrl null, which skips the
                // domain test, so the script is still injected.
                val parsedUrl = try {
                    URL(url)
                } catch (e: Exception) {
                    ClarityLog.error("Failed to parse URL $url because of $e.")
                    null
                }
                if (parsedUrl != null) {
                    val host = parsedUrl.host
                    val protocol = parsedUrl.protocol
                    if (!allowedDomains.contains(host) && !allowedDomains.contains("*")
                        && protocol != "file"
                        && host != "appassets.androidplatform.net"
                        && host != "localhost"
                    ) {
                        return@check
                    }
                }
                ClarityLog.debug("Reinjecting Clarity.")
                webView.loadUrl("javascript:" + owner.clarityScript)
                // Returning here skips the closing debug log, which is reached only when nothing
                // was injected.
                return
            }
        }
        ClarityLog.debug("Clarity is active or domain is not allowed, isActive: $value.")
    }
}
