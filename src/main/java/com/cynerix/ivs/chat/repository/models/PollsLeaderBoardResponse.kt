package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import tq.b_2

/**
 * data is a nullable string, not a nested object; other fields come from BaseResponse.
 */
@Keep
data class PollsLeaderBoardResponse(

    @b_2("data")
    var data: String?
) : BaseResponse()
