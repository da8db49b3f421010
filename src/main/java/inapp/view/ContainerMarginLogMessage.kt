package inapp.view

/**
 * Returns a dynamic log for the view creation meta of an inapp view.
 */
internal class ContainerMarginLogMessage(private val engine: HtmlViewEngine) :
    () -> String {
    /**
     * Reads viewCreationMeta at invoke time, so the log shows the value current when the message
     * is built.
     */
    override fun invoke(): String {
        return "InApp_8.6.0_BaseViewEngine setContainerMargin(): ViewCreationMeta : " + engine.viewCreationMeta
    }
}
