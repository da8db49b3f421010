/*
 * Each call fails when the HTTP status is not successful, the body is missing, or the body's
 * success is not 1. The exception carries the body's message, or the HTTP status message when
 * there is no body.
 */
package com.caldanix.android.videoplayer.feedback.data

import com.caldanix.android.videoplayer.feedback.data.model.SaveVideoReportReasonRequest
import com.caldanix.android.videoplayer.feedback.data.model.SolraLixResponse

/** Calls the feedback service; a failed call throws with the server's message. */
class SolraLixRepository(private val api: SolraLixApi) {
    suspend fun fetchFeedback(contentType: Int, languageId: Int, contentId: Int): SolraLixResponse {
        val response = api.getReportReasons(contentType, languageId, contentId)
        val body = response.body()
        // A missing data field fails as well, so fetchFeedback returns only real data.
        if (!response.isSuccessful || body == null || body.success != 1 || body.data == null) {
            throw IllegalStateException(body?.message ?: response.message())
        }
        // The check above has already ruled out null.
        return body.data!!
    }

    /** The id the service gave the saved feedback. */
    suspend fun saveFeedback(request: SaveVideoReportReasonRequest): Long {
        val response = api.saveReportReason(request)
        val body = response.body()
        if (!response.isSuccessful || body == null || body.success != 1) {
            throw IllegalStateException(body?.message ?: response.message())
        }
        // The service's answer nests the id inside its data object.
        return body.data.feedbackId
    }
}
