/*
 * Wraps the backend calls a live-class chat screen needs behind suspend functions that hand back
 * plain values. Each fetch calls one endpoint on the ApiServices client and returns the parsed
 * body, or a Boolean derived from the response. Any Exception thrown inside a try block becomes
 * null or false, so these calls do not pass network errors on to the caller. The two submit
 * functions return nothing and instead emit their outcome into shared flows, so UI code must
 * collect those flows to learn the result.
 */
package chat.repository

import com.cynerix.ivs.player.entity.PollDataModel
import android.util.Log
import app.chat.ui.AnalyticsConstants
import app.chat.ui.createLatestChannel
import app.network4.ApiServices
import app.feedback.FeedbackRequest
import app.report.ReportRequest
import com.cynerix.ivs.chat.repository.models.BookmarksResponse
import com.cynerix.ivs.chat.repository.models.CumulativeLeaderBoardResponse
import com.cynerix.ivs.chat.repository.models.FeedbackStatusResponse
import com.cynerix.ivs.chat.repository.models.ParticipantAttributes
import com.cynerix.ivs.chat.repository.models.ParticipantRequest
import com.cynerix.ivs.chat.repository.models.ParticipantResponse
import com.cynerix.ivs.chat.repository.models.PollAnswerRequest
import com.cynerix.ivs.chat.repository.models.PollsLeaderBoardData
import com.cynerix.ivs.chat.repository.models.StreamingResponse
import com.cynerix.ivs.chat.repository.models.UserBlockedResponse
import com.cynerix.ivs.player.networking.DVRMetadataResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import y9.ChatEnabledRequest
import y9.RightAttachmentClickListener

/**
 * Keeps no cache, so each call sends a fresh request, and repeated calls repeat it.
 */
class ChatRepository constructor(
    val networkClient : ApiServices
) {
    /**
     * Written only by submitFeedback; requestStateFlow gives collectors a read-only view of it.
     */
    val requestState: MutableSharedFlow<Boolean> = createLatestChannel()
    val requestStateFlow: SharedFlow<Boolean> = requestState.asSharedFlow()

    /**
     * Written only by submitReport; responseStateFlow is its read-only view.
     */
    val responseState: MutableSharedFlow<Boolean> = createLatestChannel()
    val responseStateFlow: SharedFlow<Boolean> = responseState.asSharedFlow()

    /**
     * Returns true only when the endpoint answers with a successful status. A failed status or a
     * thrown Exception leaves the false default, so a network error reads as chat being disabled.
     */
    suspend fun isChatEnabled( request: ChatEnabledRequest): Boolean {
        var isChatEnabled = false
        try {
            val response = networkClient.apiService.checkChatEnabled(request)
            if (response.isSuccessful){
                isChatEnabled=response.isSuccessful
            }
        } catch (e: Exception) {
        }
        return isChatEnabled
    }

    /**
     * Follows the same pattern as isChatEnabled: a successful status means allowed, while an error
     * status or an exception means not allowed.
     */
    suspend fun isParticipantAllowed(request: RightAttachmentClickListener): Boolean {
        var isParticipantAllowed = false
        try {
            val response = networkClient.apiService.checkParticipantAllowed(request)
            if (response.isSuccessful){
                isParticipantAllowed=response.isSuccessful
            }
        } catch (e: Exception) {
        }
        return isParticipantAllowed
    }

    /**
     * Returns the body on success, which can itself be null, and returns null on a failed status
     * or an exception.
     */
    suspend fun fetchStreamStatus(streamId: String?): StreamingResponse? {
        var streamDetailsResponse: StreamingResponse? = null
        try {
            val response = networkClient.apiService.getStreamStatus(streamId)
            if (response.isSuccessful){
                streamDetailsResponse=response.body()
            }
        } catch (e: Exception) {
        }
        return streamDetailsResponse
    }

    suspend fun fetchBookmarks(streamId: String?): BookmarksResponse? {
        var bookmarkDetailsResponse: BookmarksResponse? = null
        try {
            // The bookmark endpoint depends on the current app type
            val response =  when (AnalyticsConstants.appType.ordinal){
                1 -> networkClient.renleRelApiService.getAlternateBookmarks(streamId)
                2 -> networkClient.renleRelApiService.getSecondaryBookmarks(streamId)
                else ->networkClient.renleRelApiService.getBookmarks(streamId)
            }
            if (response.isSuccessful){
                bookmarkDetailsResponse=response.body()
            }
        } catch (e: Exception) {
        }
        return bookmarkDetailsResponse
    }

    suspend fun fetchPollsLeaderBoard(
        eventId: Int,
    ): PollsLeaderBoardData? {
        var pollsLeaderboardResponse: PollsLeaderBoardData? = null
        try {
            val response = networkClient.leaderBoardApiService.getPollsLeaderBoard(eventId)
            if (response.isSuccessful){
                pollsLeaderboardResponse = response.body()
                // A body with null optionsData counts as no leaderboard, so callers need to check
                // only the result itself for null.
                if(pollsLeaderboardResponse?.optionsData == null)
                    pollsLeaderboardResponse = null
            }
        } catch (e: Exception) {
          return null
        }
        return pollsLeaderboardResponse
    }


    suspend fun fetchCumulativeLeaderBoard(
        streamId: String?
    ): CumulativeLeaderBoardResponse? {
        var cumulativeLeaderboardResponse: CumulativeLeaderBoardResponse? = null
        try {
            val response =  networkClient.leaderBoardApiService.getCumulativeLeaderBoard(streamId)
            if (response.isSuccessful){
                // Assigns only a non-null body, so a successful response with no body still
                // returns null.
                response.body()?.let {
                    cumulativeLeaderboardResponse=it
                }

            }
        } catch (e: Exception) {
        }
        return cumulativeLeaderboardResponse
    }

    /**
     * Has the same shape as fetchStreamStatus but calls the stream details endpoint; both return
     * StreamingResponse.
     */
    suspend fun fetchStreamDetails(streamId: String?): StreamingResponse? {
        var streamDetailsResponse: StreamingResponse? = null
        try {
            val response = networkClient.apiService.getStreamDetails(streamId)
            if (response.isSuccessful){
                streamDetailsResponse=response.body()
            }
        } catch (e: Exception) {
        }
        return streamDetailsResponse
    }

    suspend fun fetchDvrMetadata(streamId: String?): DVRMetadataResponse? {

        // A null id returns null at once and sends no request. After this check, streamId is
        // smart-cast to String for the call.
        if(streamId == null)
            return null

        var dvrMetadataResponse: DVRMetadataResponse? = null
        try {
            val response = networkClient.dvrApiService.getDvrMetadata(streamId)
            if (response.isSuccessful){
                dvrMetadataResponse=response.body()
            }
        } catch (e: Exception) {
        }
        return  dvrMetadataResponse
    }

    suspend fun fetchParticipantToken(stageArn: String?, participantId: String?, userId: String?, userName: String?, userAvatar: String?, canSpeak: Boolean): ParticipantResponse? {
        var participantResponse: ParticipantResponse? = null
        try {
            // Every participant gets SUBSCRIBE, and canSpeak adds PUBLISH. For example,
            // canSpeak=true sends [PUBLISH, SUBSCRIBE], while false sends [SUBSCRIBE].
            var centerCapabilities = listOf("SUBSCRIBE")
            if(canSpeak)
                centerCapabilities = listOf("PUBLISH", "SUBSCRIBE")

            val participantAttributes = ParticipantAttributes(participantId, userId, userName, userAvatar)
            // The duration is fixed at 2400 for every request. userId is sent both at the top
            // level and inside the attributes.
            val reqBody = ParticipantRequest(
                capabilities = centerCapabilities,
                duration = 2400,
                userId = userId,
                attributes = participantAttributes,
                stageArn = stageArn
            )
            Log.d("IVSPlayerView", "Object getParticipantToken created $reqBody")
            val response = networkClient.apiService.getParticipantToken(reqBody)
            if (response.isSuccessful){
                participantResponse=response.body()
            }
        } catch (e: Exception) {
        }
        return participantResponse
    }

    /**
     * Null here can mean a failed status, an exception or an empty body.
     */
    suspend fun fetchUserBlockStatus(streamId: String?, userId: String?): UserBlockedResponse? {
        var userBlockedResponse: UserBlockedResponse? = null
        try {
            val response =   networkClient.apiService.getUserBlockStatus(streamId, userId)
            if (response.isSuccessful){
                userBlockedResponse=response.body()
            }
        } catch (e: Exception) {
        }
        return userBlockedResponse
    }

    /** Sends the report; responseStateFlow then carries whether it was accepted. */
    suspend fun submitReport(request: ReportRequest) {
        // Stays false when the call throws, so an exception emits the same false as a rejected
        // report.
        var isSubmitted = false
        try {
            isSubmitted = networkClient.apiService.submitReport(request).isSuccessful
        } catch (e: Exception) {
        }
        // The emit sits outside the try, so each call sends exactly one value whatever the
        // outcome.
        responseState.emit(isSubmitted)
    }

    /** Sends the class rating; requestStateFlow then carries whether it was accepted. */
    suspend fun submitFeedback(request: FeedbackRequest) {
        var isSubmitted = false
        try {
            isSubmitted = networkClient.apiService.submitFeedback(request).isSuccessful
        } catch (e: Exception) {
        }
        // Emitted outside the try as well, so each call sends one value to requestState, and that
        // value is false when the call threw.
        requestState.emit(isSubmitted)
    }

    suspend fun isFeedbackSubmitted(streamId: String?, userId: String?): Boolean {
        var isFeedbackSubmitted = false
        try {
            // The status is not checked here. An unsuccessful Retrofit response has a null body,
            // and the == true comparison turns that into false, just as it does a null
            // isFeedBackSubmitted.
            val response = networkClient.apiService.getFeedbackStatus(streamId, userId)
            val feedbackStatus: FeedbackStatusResponse? = response.body()
            isFeedbackSubmitted = (feedbackStatus?.isFeedBackSubmitted == true)
        } catch (e: Exception) {
        }
        return isFeedbackSubmitted
    }

    /** The poll open in the class, or null with none (or on failure). */
    suspend fun fetchPollState(streamId: String?): PollDataModel? {
        return try {
            // body() is read without checking isSuccessful; an unsuccessful response yields a null
            // body, so a failed status returns null just like having no poll.
            networkClient.apiService.getPollState(streamId).body()
        } catch (e: Exception) {
            null
        }
    }

    /** Sends the viewer's answer to a poll; true once the backend took it. */
    suspend fun submitPollAnswer(request: PollAnswerRequest): Boolean {
        return try {
            networkClient.apiService.submitPollAnswer(request).isSuccessful
        } catch (e: Exception) {
            false
        }
    }

    /** Tells the backend the user left the class; true once it is recorded. */
    suspend fun markClassExit(streamId: String?, userId: String?): Boolean {
        return try {
            networkClient.apiService.markClassExit(streamId, userId).isSuccessful
        } catch (e: Exception) {
            false
        }
    }
}
