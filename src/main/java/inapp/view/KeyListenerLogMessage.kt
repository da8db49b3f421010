/*
 * Supplies a bare log line that is logged just before the back-key listener returns false.
 */
package inapp.view

internal object KeyListenerLogMessage : () -> String {
    override fun invoke(): String {
        return "InApp_8.6.0_ViewEngineUtils setOnKeyListener() :"

    }

}
