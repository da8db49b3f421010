/*
 * Builds the log line announcing that a bitmap will be generated for resId.
 */
package inapp.view

internal class BitmapResLogMessage(private val resId: Int) : () -> String {
    override fun invoke(): String {
        return "InApp_8.6.0_ViewEngineUtils generateBitmapFromRes(): will generate bitmap for resId: $resId"
    }

}
