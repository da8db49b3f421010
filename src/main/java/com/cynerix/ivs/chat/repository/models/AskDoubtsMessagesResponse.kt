package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep

import serialization.JsonKey

/**
 * Maps the "data" array to the list and inherits success and message from BaseResponse.
 */
@Keep
data class AskDoubtsMessagesResponse(
    @JsonKey("data") val askDoubtsMessagesDataList: List<AskDoubtsMessagesData>?
) : BaseResponse()
