package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Whether the user has already given feedback on the class. */
@Keep
data class FeedbackStatusResponse(
    @SerializedName("isFeedBackSubmitted") val isFeedBackSubmitted: Boolean?
)
