/*
 * Abstract hook returning a WebResourceResponse for a given WebView resource request.
 */
package app.webview2;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

public abstract class RequestInterceptor {
    public abstract WebResourceResponse shouldInterceptRequest(WebResourceRequest webResourceRequest);
}
