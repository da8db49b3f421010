/*
 * Declares the live class admin server's calls as suspend functions, mostly keyed by a stream's
 * channel id and the user id. Every call but authenticate returns Response, so callers read the
 * status code themselves. Those typed Response<Unit> carry no body worth decoding, so their
 * outcome is the HTTP code alone.
 */
package app.network4

import app.feedback.FeedbackRequest
import app.report.ReportRequest
import com.cynerix.ivs.chat.repository.models.PollAnswerRequest
import com.cynerix.ivs.chat.repository.models.FeedbackStatusResponse
import com.cynerix.ivs.chat.repository.models.ParticipantRequest
import com.cynerix.ivs.chat.repository.models.ParticipantResponse
import com.cynerix.ivs.chat.repository.models.StreamingResponse
import com.cynerix.ivs.chat.repository.models.UserBlockedResponse
import com.cynerix.ivs.player.entity.PollDataModel
import com.cynerix.ivs.chat.repository.models.AskDoubtsMessagesResponse
import com.cynerix.ivs.chat.repository.models.AuthResponseData
import com.cynerix.ivs.chat.repository.models.HandoutMessagesResponse
import com.cynerix.ivs.chat.repository.models.MediaUploaderData
import com.cynerix.ivs.chat.repository.networking.models.AuthenticationBody
import models.SendMessageParams
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.Part
import retrofit2.http.Path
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

    /**
     * The channel id is nullable, and Retrofit drops a null query parameter, so a null id sends
     * the request with no channelId at all.
     */
    @GET("api/v1/stream/status")
    suspend fun getStreamStatus(@Query("channelId") streamId: String?): Response<StreamingResponse>

    @GET("api/v1/stream/details")
    suspend fun getStreamDetails(@Query("channelId") streamId: String?): Response<StreamingResponse>

    @POST("api/v1/stage/participant/token")
    suspend fun getParticipantToken(@Body request: ParticipantRequest): Response<ParticipantResponse>

    /**
     * Both query values are nullable, and each null one is left out of the URL on its own.
     */
    @GET("api/v1/user/block/status")
    suspend fun getUserBlockStatus(@Query("channelId") streamId: String?, @Query("userId") userId: String?): Response<UserBlockedResponse>

    @GET("api/v1/feedback/status")
    suspend fun getFeedbackStatus(@Query("channelId") streamId: String?, @Query("userId") userId: String?): Response<FeedbackStatusResponse>

    @GET("api/v1/poll/state")
    suspend fun getPollState(@Query("channelId") streamId: String?): Response<PollDataModel>

    /**
     * A POST with no body: the channel and user go in the query string, and only the status code
     * tells the outcome.
     */
    @POST("api/v1/class/exit")
    suspend fun markClassExit(@Query("channelId") streamId: String?, @Query("userId") userId: String?): Response<Unit>

    @POST("api/v1/feedback")
    suspend fun submitFeedback(@Body request: FeedbackRequest): Response<Unit>

    @POST("api/v1/report")
    suspend fun submitReport(@Body request: ReportRequest): Response<Unit>

    @POST("api/v1/poll/answer")
    suspend fun submitPollAnswer(@Body request: PollAnswerRequest): Response<Unit>

    /**
     * This call returns its body directly, so a non-2xx reply makes Retrofit throw an
     * HttpException instead of handing back a Response, and callers must catch it.
     */
    @POST("api/v1/chat/token")
    suspend fun authenticate(@Body request: AuthenticationBody): AuthResponseData

    @POST("api/v1/chat/validate")
    suspend fun validateToken(@Body request: SendMessageParams): Response<Unit>

    /**
     * The chat id is non-null, unlike the channel ids elsewhere, so this request always carries
     * it.
     */
    @GET("api/v1/chat/doubts")
    suspend fun getAskDoubts(@Query("chatId") chatId: String): Response<AskDoubtsMessagesResponse>

    @GET("api/v1/chat/handouts")
    suspend fun getHandoutMessages(@Query("chatId") chatId: String): Response<HandoutMessagesResponse>

    /**
     * The container name is URL-encoded into the path, and a null file part is left out of the
     * multipart body.
     */
    @Multipart
    @POST("api/v1/media/{container}")
    suspend fun uploadMedia(@Path("container") container: String, @Part file: MultipartBody.Part?): Response<MediaUploaderData>
}
