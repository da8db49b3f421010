package app.network4

import app.report.ReportRequest
import com.cynerix.ivs.chat.repository.models.FeedbackStatusResponse
import com.cynerix.ivs.chat.repository.models.ParticipantRequest
import com.cynerix.ivs.chat.repository.models.ParticipantResponse
import com.cynerix.ivs.chat.repository.models.StreamingResponse
import com.cynerix.ivs.chat.repository.models.UserBlockedResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import y9.ChatEnabledRequest
import y9.RightAttachmentClickListener

/** The live class admin service (AuthCred.adminBaseUrl): the stream, its chat and stage, the user's standing in it. */
interface IvsApiService {
    @POST("api/v1/chat/enabled")
    suspend fun checkChatEnabled(@Body request: ChatEnabledRequest): Response<Unit>

    @POST("api/v1/participant/allowed")
    suspend fun checkParticipantAllowed(@Body request: RightAttachmentClickListener): Response<Unit>

    @GET("api/v1/stream/status")
    suspend fun getStreamStatus(@Query("channelId") streamId: String?): Response<StreamingResponse>

    @GET("api/v1/stream/details")
    suspend fun getStreamDetails(@Query("channelId") streamId: String?): Response<StreamingResponse>

    @POST("api/v1/stage/participant/token")
    suspend fun getParticipantToken(@Body request: ParticipantRequest): Response<ParticipantResponse>

    @GET("api/v1/user/block/status")
    suspend fun getUserBlockStatus(@Query("channelId") streamId: String?, @Query("userId") userId: String?): Response<UserBlockedResponse>

    @GET("api/v1/feedback/status")
    suspend fun getFeedbackStatus(@Query("channelId") streamId: String?, @Query("userId") userId: String?): Response<FeedbackStatusResponse>

    @POST("api/v1/report")
    suspend fun submitReport(@Body request: ReportRequest): Response<Unit>
}
