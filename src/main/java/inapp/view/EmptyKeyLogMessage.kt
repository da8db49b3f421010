/*
 * Supplies the detail-free log line paired with errors thrown while handling a key.
 */
package inapp.view

internal object EmptyKeyLogMessage : () -> String {
    override fun invoke(): String {
        return "InApp_8.6.0_ViewEngineUtils setOnKeyListener() : "
    }

}
