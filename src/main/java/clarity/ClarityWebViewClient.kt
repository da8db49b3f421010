/*
 * Wraps an existing WebViewClient so a WebView keeps its own callback behaviour while a JavaScript
 * payload, clarityJs, is loaded into its pages. Every callback is passed to wrapped and its result
 * returned unchanged, and equals, hashCode and toString delegate there too. Only onPageStarted and
 * onPageFinished add work: after forwarding, each calls injectClarityJs, which checks the current
 * page's host against config.allowedDomains before loading the script. The second lambda handed
 * over with the injection block reports an exception to processError as
 * ErrorType.ClarityJsInjection.
 */
package clarity

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Message
import android.view.KeyEvent
import android.webkit.ClientCertRequest
import android.webkit.HttpAuthHandler
import android.webkit.RenderProcessGoneDetail
import android.webkit.SafeBrowsingResponse
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import app.clarity2.ClarityLog

import com.google.gson.internal.f_2
import com.microsoft.clarity.ClarityConfig
import com.microsoft.clarity.models.telemetry.ErrorType

import java.net.URL

/**
 * Injection and the log lines use the stored webView rather than the view argument each callback
 * receives, so this client is tied to the one WebView it was built for.
 */
internal class ClarityWebViewClient(
    private val config: ClarityConfig,
    private val webView: WebView,
    private val wrapped: WebViewClient,
    private val clarityJs: String,
    private val processError: (Exception, ErrorType) -> Unit,
) : WebViewClient() {
    /**
     * webView.url is read when the block runs, so the check follows whatever page is current then.
     * When url is null, or fails to parse as a URL, the domain check is skipped and the script is
     * still loaded.
     */
    private fun injectClarityJs() {
        f_2.d({
            if (webView.url != null) {
                val url = webView.url!!
                val allowedDomains = config.allowedDomains
                val urlConnection = try {
                    URL(url)
                } catch (e: Exception) {
                    ClarityLog.warn("Failed to parse URL $url because of $e.")
                    null
                }
                // Pages outside the allowed domains are skipped; local files and app assets are always allowed
                if (urlConnection != null) {
                    if (!allowedDomains.contains(urlConnection.host) &&
                        !allowedDomains.contains("*") &&
                        urlConnection.protocol != "file" && urlConnection.host != "appassets.androidplatform.net" &&
                        urlConnection.host != "localhost"
                    ) {
                        // This leaves only the lambda, so loadUrl below is not reached.
                        // injectClarityJs itself still returns normally.
                        return@d
                    }
                }
            }
            ClarityLog.debug("Inject Clarity JS script into webview #${webView.getUniqueDrawingId()} with url ${webView.url}.")
            // The javascript: scheme makes the WebView evaluate clarityJs inside the current page
            // instead of navigating away from it.
            webView.loadUrl("javascript:$clarityJs")
        }, fun(e: Exception) {
            // The tag lets injection failures be told apart from other error types reported
            // through the same callback.
            processError.invoke(e, ErrorType.ClarityJsInjection)
        })
    }

    override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
        return wrapped.doUpdateVisitedHistory(view, url, isReload)
    }

    /**
     * This compares the wrapped client with other, so the wrapper counts as equal to the client it
     * wraps. hashCode below uses the same client, which keeps the two consistent in hash-based
     * collections.
     */
    override fun equals(other: Any?): Boolean {
        return wrapped == other
    }

    override fun hashCode(): Int {
        return wrapped.hashCode()
    }

    override fun onFormResubmission(view: WebView, dontResend: Message, resend: Message) {
        return wrapped.onFormResubmission(view, dontResend, resend)
    }

    override fun onLoadResource(view: WebView, url: String) {
        return wrapped.onLoadResource(view, url)
    }

    override fun onPageCommitVisible(view: WebView, url: String) {
        return wrapped.onPageCommitVisible(view, url)
    }

    override fun onPageFinished(view: WebView, url: String) {
        ClarityLog.debug("onPageFinished for #${webView.getUniqueDrawingId()} with url = $url")
        // The wrapped client sees the event before the script is loaded. Since both onPageStarted
        // and onPageFinished inject, one page load can receive clarityJs twice.
        wrapped.onPageFinished(view, url)
        injectClarityJs()
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        ClarityLog.debug("onPageStarted for #${webView.getUniqueDrawingId()} with url = $url")
        wrapped.onPageStarted(view, url, favicon)
        injectClarityJs()
    }

    override fun onReceivedClientCertRequest(view: WebView, request: ClientCertRequest) {
        return wrapped.onReceivedClientCertRequest(view, request)
    }

    @Deprecated("Deprecated in Java")
    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        return wrapped.onReceivedError(view, errorCode, description, failingUrl)
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        return wrapped.onReceivedError(view, request, error)
    }

    override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String, realm: String) {
        return wrapped.onReceivedHttpAuthRequest(view, handler, host, realm)
    }

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        return wrapped.onReceivedHttpError(view, request, errorResponse)
    }

    override fun onReceivedLoginRequest(view: WebView, realm: String, account: String, args: String) {
        return wrapped.onReceivedLoginRequest(view, realm, account, args)
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        return wrapped.onReceivedSslError(view, handler, error)
    }

    /**
     * The wrapped client's boolean is returned as is, so how a renderer crash is handled is left
     * entirely to it.
     */
    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
        return wrapped.onRenderProcessGone(view, detail)
    }

    override fun onSafeBrowsingHit(view: WebView, request: WebResourceRequest, threatType: Int, callback: SafeBrowsingResponse) {
        return wrapped.onSafeBrowsingHit(view, request, threatType, callback)
    }

    override fun onScaleChanged(view: WebView, oldScale: Float, newScale: Float) {
        return wrapped.onScaleChanged(view, oldScale, newScale)
    }

    @Deprecated("Deprecated in Java")
    override fun onTooManyRedirects(view: WebView, cancelMsg: Message, continueMsg: Message) {
        return wrapped.onTooManyRedirects(view, cancelMsg, continueMsg)
    }

    override fun onUnhandledKeyEvent(view: WebView, event: KeyEvent) {
        return wrapped.onUnhandledKeyEvent(view, event)
    }

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        return wrapped.shouldInterceptRequest(view, request)
    }

    @Deprecated("Deprecated in Java")
    override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
        return wrapped.shouldInterceptRequest(view, url)
    }

    override fun shouldOverrideKeyEvent(view: WebView, event: KeyEvent): Boolean {
        return wrapped.shouldOverrideKeyEvent(view, event)
    }

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return wrapped.shouldOverrideUrlLoading(view, url)
    }

    /**
     * The wrapped client's answer decides whether the WebView itself loads the URL. Nothing is
     * injected here, because the new page triggers onPageStarted.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        return wrapped.shouldOverrideUrlLoading(view, request)
    }

    override fun toString(): String {
        return wrapped.toString()
    }
}
