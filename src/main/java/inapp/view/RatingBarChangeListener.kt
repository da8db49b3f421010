/*
 * Runs the rating widget's first RatingChangeAction when the rating changes. It picks the
 * configured option for the new rating, feeds that option's content into the action's nested
 * actions, and hands the action to InAppActionHandler. If the action, the option or the activity
 * is missing, the call logs it and ends early. Any thrown error is logged at level 1.
 */
package inapp.view

import android.widget.RatingBar
import app.executor.InAppActionHandler
import app.executor.InAppStateHolder
import model.WidgetModel
import rating.RatingConfig
import ui.actions.RatingChangeAction

@Suppress("MagicNumber")
internal class RatingBarChangeListener(
    private val ratingWidget: RatingWidget,
    private val payload: WidgetModel,
    private val ratingConfig: RatingConfig
) : RatingBar.OnRatingBarChangeListener {
    /**
     * fromUser is not checked, so ratings set in code take the same path as ratings from the user.
     */
    override fun onRatingChanged(bar: RatingBar?, rating: Float, fromUser: Boolean) {
        val sdkInstance = ratingWidget.sdkInstance
        try {
            sdkInstance.logger.log(message = RatingChangedLogMessage(rating))
            val action = payload.actions
                ?.filterIsInstance<RatingChangeAction>()
                ?.takeIf { it.isNotEmpty() }?.get(0)
            if (action == null) {
                sdkInstance.logger.log(message = NoActionFoundLogMessage())
                return
            }
            // toInt truncates the float, so a rating of 3.5 looks up option 3.
            val config = ratingConfig.ratingOptions[rating.toInt()]
            if (config == null) {
                sdkInstance.logger.logAt(1, VersionKey(rating))
                return
            }
            applyContentToActions(
                config.content,
                action.nestedActions
            )
            val activity = InAppStateHolder.findActivity()
            if (activity == null) {
                sdkInstance.logger.log(message = DimensionsCompletedLogSupplier(1))
                return
            }
            InAppActionHandler(activity, sdkInstance)
                .handleAction(ratingWidget.containerView, ratingWidget.payload, action)
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(
                1,
                throwable,
                message = RatingBarLogSupplier(1)
            )
        }
    }
}
