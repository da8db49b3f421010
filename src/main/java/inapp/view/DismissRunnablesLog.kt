/*
 * Supplies a constant message noting that runnables are being removed.
 */
package inapp.view

internal class DismissRunnablesLog : Function0<String> {
    override fun invoke(): String {
        return "InApp_8.6.0_ViewEngineUtils handleDismissForTV() : removing runnables"
    }
}
