/*
 * Supplies a fixed log line recording that the in-app view is being removed.
 */
package inapp.view

internal object RemovingViewLogMessage : () -> String {
    override fun invoke(): String {
        return "InApp_8.6.0_ViewEngineUtils setOnKeyListener() : removing view"

    }


}
