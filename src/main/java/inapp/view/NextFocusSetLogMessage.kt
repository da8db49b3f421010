/*
 * Supplies a fixed log line confirming that the next-focus IDs were set.
 */
package inapp.view

internal object NextFocusSetLogMessage : () -> String {
    override fun invoke(): String {
        return "InApp_8.6.0_ViewEngineUtils addNextFocusToTheView() : next focus IDs on the view are set."
    }
}
