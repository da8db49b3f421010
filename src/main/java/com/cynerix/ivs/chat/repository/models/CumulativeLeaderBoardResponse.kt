package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import json.JsonKey

/**
 * data is nullable, so callers must handle a response with no leaderboard.
 */
@Keep
data class CumulativeLeaderBoardResponse(@JsonKey("data") val data: PollsCumulativeLeaderBoardData?) :
    BaseResponse()
