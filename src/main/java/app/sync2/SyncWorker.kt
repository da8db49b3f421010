/*
 * Submits a rating with its comment and attachment paths. It builds a SubmitRatingAction over the
 * repository and invokes it on the IO dispatcher, suspending the caller until it returns.
 */
package app.sync2

import app.rating2.RatingRepository
import app.rating2.SubmitRatingAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SyncWorker(private val repository: RatingRepository) {
    suspend fun syncItems(
        comment: String,
        label: String,
        attachmentPaths: List<String>
    ) {
        withContext(Dispatchers.IO) {
            // The label argument is passed as the rating.
            SubmitRatingAction(
                repository = repository,
                rating = label,
                comment = comment,
                attachmentPaths = attachmentPaths
            )()
        }
    }
}
