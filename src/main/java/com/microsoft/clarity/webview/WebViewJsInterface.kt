/*
 * Provides a JavaScript bridge that page scripts inside one WebView call to read masking settings
 * and to send captured mutation and analytics events back to native code. Each instance is bound
 * to one WebView's id, hash code, render node id and hosting activity. It tags every incoming
 * event with those values before handing it to the injected callback. Masking answers come from
 * the dynamic config and from the two predicate lambdas, both keyed by the WebView hash code.
 */
package com.microsoft.clarity.webview

import android.webkit.JavascriptInterface

import com.microsoft.clarity.ClarityConfig
import com.microsoft.clarity.models.DynamicConfig
import com.microsoft.clarity.models.MaskingMode
import com.microsoft.clarity.models.observers.WebViewAnalyticsEvent
import com.microsoft.clarity.models.observers.WebViewMutationEvent

import app.clarity2.ClarityLog
import common.JsonUtils

internal class WebViewJsInterface(
    private val config: ClarityConfig,
    private val dynamicConfig: DynamicConfig,
    private val webViewId: Int,
    private val webViewHashCode: Int,
    private val webViewRenderNodeId: Long,
    private val activityName: String,
    private val activityHashCode: Int,
    private val processMutationEvent: (event: WebViewMutationEvent) -> Unit,
    private val processAnalyticsEvent: (event: WebViewAnalyticsEvent) -> Unit,
    private val isWebViewMasked: (webViewHashCode: Int) -> Boolean,
    private val isWebViewUnmasked: (webViewHashCode: Int) -> Boolean
) {

    @JavascriptInterface
    fun getMaskContentFlag(): Boolean {
        // True only when this WebView's hash code is reported as masked.
        return isWebViewMasked(webViewHashCode)
    }

    @JavascriptInterface
    fun getMaskSelectors(): String {
        return setToJson(dynamicConfig.webMaskSelectors)
    }

    @JavascriptInterface
    fun getUnmaskSelectors(): String {
        // In Relaxed mode, a WebView that is not flagged as masked gets "body" added to the unmask
        // selectors unless it is already there. For example, {".a"} becomes [".a","body"]. In any
        // other mode, or when the WebView is masked, the configured set is returned unchanged.
        return setToJson(
            if (dynamicConfig.maskingMode == MaskingMode.Relaxed && !dynamicConfig.webUnmaskSelectors.contains("body") && !isWebViewMasked(webViewHashCode)) {
                dynamicConfig.webUnmaskSelectors + "body"
            } else {
                dynamicConfig.webUnmaskSelectors
            }
        )
    }

    @JavascriptInterface
    fun getWebViewId(): Int = webViewId

    @JavascriptInterface
    fun getWebViewRenderNodeId(): Long = webViewRenderNodeId

    @JavascriptInterface
    fun isMaskingSignalReady(): Boolean {
        // Reports ready once either predicate claims this WebView, so the script can tell "no
        // decision yet" apart from an explicit unmask.
        return isWebViewMasked(webViewHashCode) || isWebViewUnmasked(webViewHashCode)
    }

    @JavascriptInterface
    fun saveAnalyticsEvent(event: String, absoluteTimestamp: Long, eventType: Int) {
        ClarityLog.debug("Received an analytics event for webview #$webViewRenderNodeId: $event.")
        // The event text is forwarded unparsed. The WebView hash code and activity fields let the
        // consumer tell which view and screen it came from.
        processAnalyticsEvent(
            WebViewAnalyticsEvent(
                webViewHashCode,
                event,
                absoluteTimestamp,
                activityName,
                activityHashCode,
                eventType
            )
        )
    }

    @JavascriptInterface
    fun saveMutationEvent(event: String, pageUrl: String, absoluteTimestamp: Long, eventType: Int) {
        ClarityLog.debug("Received a mutation event for webview #$webViewRenderNodeId: $event.")
        processMutationEvent(
            WebViewMutationEvent(
                webViewHashCode,
                event,
                absoluteTimestamp,
                activityName,
                activityHashCode,
                eventType,
                pageUrl
            )
        )
    }

    /**
     * Serializes with a raw Set adapter from the shared Moshi instance, giving a JSON array string
     * such as ["a","b"].
     */
    private fun setToJson(set: Set<String>): String {
        val moshi = JsonUtils.moshi
        return moshi.adapter(Set::class.java).toJson(set)
    }
}
