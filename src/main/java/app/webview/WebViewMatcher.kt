/*
 * Tests whether a WeakReference still points to the given WebView; a cleared reference returns
 * null and so never matches.
 */
package app.webview

import android.webkit.WebView
import java.lang.ref.WeakReference
import java.util.function.Predicate

class WebViewMatcher(val webView: WebView) : Predicate<Any> {

    override fun test(reference: Any): Boolean {
        val testTarget = webView
        val target = (reference as WeakReference<*>).get()
        return (target == testTarget)
    }
}
