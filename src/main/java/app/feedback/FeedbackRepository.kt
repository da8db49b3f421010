/*
 * Declares one suspending call that submits a course rating with its comment and chosen options
 * and returns the server's submit response.
 */
package app.feedback

import com.caldanix.android.models.FeedBackRatingSubmitResponse
import com.caldanix.android.models.RatingOptionListData

/** Sends a course's content or mentor ratings. */
interface FeedbackRepository {
    suspend fun submitFeedback(
        ratingType: String,
        courseId: String,
        comment: String,
        globalServieName: String,
        ratingOption: ArrayList<RatingOptionListData>
    ): FeedBackRatingSubmitResponse
}
