package feedback

import app.rating2.RatingRepository
import app.rating2.SubmitRatingAction

/** Sends a problem report (its text, the rating given and the attached files) to the support desk. */
class SendFeedback(val repository: RatingRepository) {
    suspend operator fun invoke(comment: String, rating: String, attachmentPaths: List<String>) =
        SubmitRatingAction(repository, comment, rating, attachmentPaths)()
}
