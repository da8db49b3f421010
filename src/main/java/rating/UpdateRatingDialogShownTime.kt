package rating

import app.di.PrefManager

/**
 * Records when the rating prompt was last shown or answered; RatingDialogFragment's automatic
 * check waits its configured days from this time.
 */
class UpdateRatingDialogShownTime(private val prefManager: PrefManager) {
    operator fun invoke(timeMillis: Long) {
        prefManager.editor.putLong("last_rating_shown_time", timeMillis).apply()
    }
}
