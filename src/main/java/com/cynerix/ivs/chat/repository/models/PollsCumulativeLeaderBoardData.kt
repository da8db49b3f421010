/*
 * Gson model of cumulative poll leaderboard entries and total poll count; either may be null when
 * absent.
 */
package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PollsCumulativeLeaderBoardData(

    @SerializedName("cumulativeLeaderboardData")
    var cumulativeLeaderboardData: List<CumulativeLeaderBoardData>?,

    @SerializedName("totalPolls")
    val totalPolls: Int?


)
