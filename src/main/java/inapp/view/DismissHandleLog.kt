/*
 * Supplies a constant message noting that a TV dismiss is being handled.
 */
package inapp.view

internal class DismissHandleLog : Function0<String> {
    override fun invoke(): String {
        return "InApp_8.6.0_ViewEngineUtils handleDismissForTV() : handle dismiss"
    }
}
