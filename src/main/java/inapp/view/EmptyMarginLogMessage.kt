/*
 * Supplies a container-margin log prefix that carries no detail text.
 */
package inapp.view

internal class EmptyMarginLogMessage(private val engine: HtmlViewEngine) :
    () -> String {
    override fun invoke(): String {
        return "InApp_8.6.0_BaseViewEngine setContainerMargin(): "
    }
}
