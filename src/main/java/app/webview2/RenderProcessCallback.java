/*
 * Callbacks told when a WebView's render process turns responsive or unresponsive, each receiving
 * that view and its state.
 */
package app.webview2;

import android.webkit.WebView;

public abstract class RenderProcessCallback {
    public abstract void onRenderProcessResponsive(WebView webView, ResponsivenessState responsivenessState);

    public abstract void onRenderProcessUnresponsive(WebView webView, ResponsivenessState responsivenessState);
}
