/*
 * Supplies a fixed log line for when no next-focus navigation is given.
 */
package inapp.view

internal object NextFocusNullLogMessage : () -> String {
    override fun invoke(): String {
        return "InApp_8.6.0_ViewEngineUtils addNextFocusToTheView() : nextFocusNavigation is null"
    }
}
