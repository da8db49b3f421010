/*
 * Supplies a createWebView message prefixed with the engine's logTag.
 */
package inapp.view

internal class CreateWebViewLog(private val engine : HtmlViewEngine) : Function0<String> {
    override fun invoke(): String {
        return "${engine.logTag} createWebView() : "
    }
}
