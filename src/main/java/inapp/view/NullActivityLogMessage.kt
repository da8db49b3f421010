/*
 * Builds the log line for skipping the container margin because no activity exists.
 */
package inapp.view

internal class NullActivityLogMessage(private val engine: HtmlViewEngine) :
    () -> String {
    override fun invoke(): String {
        return "InApp_8.6.0_BaseViewEngine setContainerMargin() : Activity is null, returning"
    }
}
