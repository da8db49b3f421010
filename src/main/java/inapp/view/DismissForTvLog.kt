/*
 * Supplies a constant handleDismissForTV message text and holds no state.
 */
package inapp.view

internal class DismissForTvLog : Function0<String> {
    override fun invoke(): String {
        return "InApp_8.6.0_ViewEngineUtils handleDismissForTV() : "
    }
}
