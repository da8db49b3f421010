/*
 * Supplies a message announcing web view creation, prefixed with the engine's logTag.
 */
package inapp.view

internal class WebViewSetupLog(private val engine : HtmlViewEngine) : Function0<String> {
    override fun invoke(): String {
        return "${engine.logTag} setUpWebView() : will create web view."
    }
}
