/*
 * Supplies createInApp's log line, prefixed with the engine's log tag, for when a web view is
 * missing or disabled.
 */
package inapp.view

internal class WebViewUnavailableLog(private val viewEngine: ViewEngine) : () -> String {
    override fun invoke(): String {
        return viewEngine.logTag +
                " createInApp() : Web-view cannot be used, " +
                "either does not exist or is disabled."
    }
}
