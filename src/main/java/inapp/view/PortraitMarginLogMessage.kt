/*
 * Builds the log line saying that no container margin is set in portrait mode.
 */
package inapp.view

internal class PortraitMarginLogMessage(private val engine: HtmlViewEngine) :
    () -> String {
    override fun invoke(): String {
        return "InApp_8.6.0_BaseViewEngine setContainerMargin(): Setting Margin not required in Portrait Mode"
    }
}
