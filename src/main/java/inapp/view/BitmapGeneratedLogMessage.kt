/*
 * Builds the log line reporting that a bitmap was generated for resId.
 */
package inapp.view

internal class BitmapGeneratedLogMessage(private val resId: Int) : () -> String {
    override fun invoke(): String {
        return "InApp_8.6.0_ViewEngineUtils generateBitmapFromRes(): generated bitmap for resId: $resId"

    }

}
