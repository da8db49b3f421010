package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import tq.b_2

/**
 * availableOptionsCount is non-nullable, but both lists may be null and need checks.
 */
@Keep
data class PollsLeaderBoardData(
    @b_2("availableOptionsCount")
    var availableOptionsCount: Int,

    @b_2("data")
    var data: List<LeaderBoardTopUsersData>?,

    @b_2("optionsData")
    var optionsData: List<OptionsModel>?
)
