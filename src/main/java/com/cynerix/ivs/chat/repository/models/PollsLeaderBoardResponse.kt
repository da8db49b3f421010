/*
 * Gson response carrying leaderboard data as a nullable string beyond BaseResponse fields.
 */
package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PollsLeaderBoardResponse(

    @SerializedName("data")
    var data: String?
) : BaseResponse()
