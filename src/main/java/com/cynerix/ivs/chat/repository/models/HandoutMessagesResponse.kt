package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import json.JsonKey

/**
 * handoutMessagesDataList is null, not empty, when the "data" key is absent.
 */
@Keep
data class HandoutMessagesResponse(
    @JsonKey("data") val handoutMessagesDataList: List<HandoutMessagesData>?
) : BaseResponse()
