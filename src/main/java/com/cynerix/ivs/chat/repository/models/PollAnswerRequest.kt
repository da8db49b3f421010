package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The viewer's answer to a class poll: the poll, the option picked, and the seconds taken since it opened. */
@Keep
data class PollAnswerRequest(
    @SerializedName("pollId") val pollId: Int,
    @SerializedName("optionId") val optionId: Int,
    @SerializedName("timeTaken") val timeTaken: Float
)
