package inapp.view

import dimension.ViewDimension

/**
 * Returns a dynamic log for [ViewDimension] for a campaign payload.
 */
internal class CampaignDimensionsLogMessage(
    private val widgetCreator: WidgetCreator,
    private val campaignDimensions: ViewDimension
) : () -> String {
    /**
     * Content depends on the toString of ViewDimension.
     */
    override fun invoke(): String {
        return "InApp_8.6.0_WidgetCreator createCustomRatingBar() : Campaign dimensions: ${campaignDimensions}"
    }
}
