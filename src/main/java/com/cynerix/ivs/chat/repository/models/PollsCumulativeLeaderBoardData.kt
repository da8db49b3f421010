package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import tq.b_2

/**
 * Both fields may be null, so callers must handle an absent list or count.
 */
@Keep
data class PollsCumulativeLeaderBoardData(

    @b_2("cumulativeLeaderboardData")
    var cumulativeLeaderboardData: List<CumulativeLeaderBoardData>?,

    @b_2("totalPolls")
    val totalPolls: Int?


)
