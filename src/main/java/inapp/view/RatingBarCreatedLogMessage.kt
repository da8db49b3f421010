package inapp.view

/**
 * Returns a log telling that the custom rating bar was created.
 */
internal class RatingBarCreatedLogMessage(private val widgetCreator: WidgetCreator) :
    () -> String {
    /**
     * Logged after the rating bar is built.
     */
    override fun invoke(): String {
        return "InApp_8.6.0_WidgetCreator createCustomRatingBar() : MoECustomRatingBar created successfully."
    }
}
