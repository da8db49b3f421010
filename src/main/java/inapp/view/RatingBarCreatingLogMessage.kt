/*
 * Builds the log line that prints the full rating widget model just before its custom rating bar
 * is created.
 */
package inapp.view

import model.WidgetModel

/**
 * Returns a dynamic log for [ratingPayload].
 */
internal class RatingBarCreatingLogMessage(
    private val widgetCreator: WidgetCreator,
    private val ratingPayload: WidgetModel
) : () -> String {
    override fun invoke(): String {
        return "InApp_8.6.0_WidgetCreator createCustomRatingBar() : Will create rating widget: ${ratingPayload}"
    }
}
