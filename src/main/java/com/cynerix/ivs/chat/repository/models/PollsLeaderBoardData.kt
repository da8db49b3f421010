package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * availableOptionsCount is non-nullable, but both lists may be null and need checks.
 */
@Keep
data class PollsLeaderBoardData(
    @SerializedName("availableOptionsCount")
    var availableOptionsCount: Int = 0,

    @SerializedName("data")
    var data: List<LeaderBoardTopUsersData>? = null,

    @SerializedName("optionsData")
    var optionsData: List<OptionsModel>? = null
) {
    // The message of a failed leaderboard fetch, carried by the value emitted in its place.
    var error: String? = null
}
