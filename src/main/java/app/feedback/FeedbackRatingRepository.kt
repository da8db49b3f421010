/*
 * Sends one rating request per selected option concurrently and returns a single response.
 * submitFeedback starts an async call for each option inside coroutineScope and gathers the
 * (success, body) pairs with awaitAll. If any pair failed or lacks a rating status, it throws
 * ApiResult.ServerError with a localized message. Otherwise it returns the first option's body.
 * Every request shares the same comment, course id, rating type and review name. Only the parent
 * option id and the feedback text differ.
 */
package app.feedback

import android.util.Log
import app.context.AppContextHolder
import app.core.NetworkChecker
import app.di.PrefManager
import app.network.FeedbackRatingApi
import app.core.ApiResult
import com.caldanix.android.R
import com.caldanix.android.models.FeedBackRatingSubmitResponse
import com.caldanix.android.models.RatingOptionListData
import com.caldanix.android.models.SubmitFeedbackRatingRequest
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class FeedbackRatingRepository(
    prefManager: PrefManager,
    private val feedbackApi: FeedbackRatingApi,
    private val networkHandler: NetworkChecker
) : FeedbackRepository {

    override suspend fun submitFeedback(
        ratingType: String,
        courseId: String,
        comment: String,
        globalServieName: String,
        ratingOption: ArrayList<RatingOptionListData>
    ): FeedBackRatingSubmitResponse {
        networkHandler.ensureConnected()

        // Filled in option order, so awaitAll yields results in ratingOption order and index 0 is
        // the body returned at the end.
        val deferred = ArrayList<Deferred<Pair<Boolean, FeedBackRatingSubmitResponse?>>>()
        val response = coroutineScope {
            ratingOption.forEachIndexed { index, ratingOptionsData ->
                // the review name depends on the service the feedback is sent to
                val name = if (globalServieName.contains("CaldaNixContentService")) {
                    "Content Review With CourseId $courseId"
                } else {
                    "Mentor Review With CourseId $courseId"
                }
                deferred.add(
                    async {
                        val rateResponse = feedbackApi.submitRating(
                            globalServieName,
                            SubmitFeedbackRatingRequest(
                                ratingOptionsData.parentOptionId,
                                comment,
                                courseId,
                                ratingType,
                                ratingOptionsData.feedback,
                                name
                            )
                        )
                        // Pairs the HTTP success flag from the raw response with the parsed body,
                        // which can be null even when the call succeeded.
                        Pair<Boolean, FeedBackRatingSubmitResponse?>(
                            rateResponse.raw().isSuccessful,
                            rateResponse.body()
                        )
                    }
                )
                Log.d("sendFeedback", "count ${index + 1}")
            }
            val status = deferred.awaitAll()

            // One failed option rejects the whole call, and requests that already succeeded are
            // not undone here.
            status.forEach { apiStatus ->
                // every submission must succeed and carry a rating status
                if (apiStatus.first.not() || apiStatus.second == null || apiStatus.second?.feedBackRatingStatusResponse == null) {
                    throw ApiResult.ServerError(AppContextHolder.appContext.getString(R.string.something_went_wrong))
                }
            }

            status.forEach { apiStatus ->
                if (apiStatus.first.not() || apiStatus.second == null) {
                    Log.d("sendFeedback", "33333333 if(apiStatus.first.not() || apiStatus.second == null)")
                    val data = apiStatus.second
                    if (data?.feedBackRatingStatusResponse == null || data?.status != 200) {
                        Log.d("sendFeedback","44444444 data?.feedBackRatingStatusResponse == null || data.status != 200")
                        throw ApiResult.ServerError(AppContextHolder.appContext.getString(R.string.something_went_wrong))
                    }
                }
            }
            Log.d("sendFeedback", "last end ")
            // Only the first option's body is returned. With an empty ratingOption list no request
            // runs, firstOrNull gives null, and the check below throws ServerError.
            status.firstOrNull()?.second
        }
        if (response == null) {
            throw ApiResult.ServerError(AppContextHolder.appContext.getString(R.string.something_went_wrong))
        } else {
            return response
        }
    }
}
