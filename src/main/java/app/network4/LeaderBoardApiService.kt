/*
 * Declares two leaderboard reads: one for a single poll event and one cumulative for a whole
 * stream.
 */
package app.network4

import com.cynerix.ivs.chat.repository.models.CumulativeLeaderBoardResponse
import com.cynerix.ivs.chat.repository.models.PollsLeaderBoardData
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** The polls leaderboard service (AuthCred.leaderBoardUrl). */
interface LeaderBoardApiService {
    /**
     * The event id is a primitive Int, so it is always sent, unlike the nullable channel id below.
     */
    @GET("api/v1/leaderboard/poll")
    suspend fun getPollsLeaderBoard(@Query("eventId") eventId: Int): Response<PollsLeaderBoardData>

    @GET("api/v1/leaderboard/cumulative")
    suspend fun getCumulativeLeaderBoard(@Query("channelId") streamId: String?): Response<CumulativeLeaderBoardResponse>
}
