/*
 * Retrofit suspend calls: a GET with query parameters for the issue sections and a JSON POST for a
 * reaction. Both return the raw Response, so SolraLixRepository checks the status and body itself.
 */
package com.caldanix.android.videoplayer.feedback.data

import com.caldanix.android.videoplayer.feedback.data.model.SaveSolraLixResponse
import com.caldanix.android.videoplayer.feedback.data.model.SaveVideoReportReasonRequest
import com.caldanix.android.videoplayer.feedback.data.model.SolraLixApiResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The support service's content feedback: the issue list for a kind of content, and a reaction. */
interface SolraLixApi {
    /**
     * The three ids go into the URL as the contentType, languageId and contentId query parameters.
     */
    @GET("app-support-ws/api/v1/feedback/sections")
    suspend fun getReportReasons(
        @Query("contentType") contentType: Int,
        @Query("languageId") languageId: Int,
        @Query("contentId") contentId: Int,
    ): Response<SolraLixApiResponse>

    /**
     * The request is serialized into the body by the Retrofit converter.
     */
    @POST("app-support-ws/api/v1/feedback/reaction")
    suspend fun saveReportReason(@Body request: SaveVideoReportReasonRequest): Response<SaveSolraLixResponse>
}
