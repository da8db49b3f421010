/*
 * Response envelope holding the cumulative leaderboard payload under key "data", which may be
 * null.
 */
package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CumulativeLeaderBoardResponse(@SerializedName("data") val data: PollsCumulativeLeaderBoardData?) :
    BaseResponse()
