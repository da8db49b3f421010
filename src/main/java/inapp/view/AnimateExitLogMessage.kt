/*
 * Supplies a fixed log line recording that the exit animation is applied.
 */
package inapp.view

internal object AnimateExitLogMessage : () -> String {
    override fun invoke(): String {
        return "InApp_8.6.0_ViewEngineUtils setOnKeyListener() : animate exit"
    }

}
