/*
 * Supplies a fixed log line recording that the back button was pressed.
 */
package inapp.view

internal object BackPressedLogMessage : () -> String {
    override fun invoke(): String {
        return "InApp_8.6.0_ViewEngineUtils setOnKeyListener() : on back button pressed"

    }

}
