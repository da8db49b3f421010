package app.network

import com.caldanix.android.models.FeedBackRatingSubmitResponse
import com.caldanix.android.models.SubmitFeedbackRatingRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/** Submits one rating option of a course's content or mentor review, to the named business. */
interface FeedbackRatingApi {
    @POST("v1/review/submit")
    suspend fun submitRating(
        @Header("business-name") businessName: String,
        @Body body: SubmitFeedbackRatingRequest
    ): Response<FeedBackRatingSubmitResponse>
}
