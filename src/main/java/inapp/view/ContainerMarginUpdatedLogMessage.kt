package inapp.view

import model.MarginValues

/**
 * Returns a dynamic log for the updated container margin of an inapp view.
 */
internal class ContainerMarginUpdatedLogMessage(private val engine: BaseViewEngine, private val margin: MarginValues) :
    () -> String {
    /**
     * The margin is captured at construction and holds the values passed to setMargins. Content
     * depends on MarginValues.toString.
     */
    override fun invoke(): String {
        return "InApp_8.6.0_BaseViewEngine setContainerMargin(): Updated InApp Container Margin dimensions : $margin"
    }
}
