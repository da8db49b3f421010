package com.cynerix.ivs.chat.repository.networking

import androidx.annotation.Keep
import com.cynerix.ivs.chat.repository.models.BaseResponse
import json.JsonKey

/**
 * The "data" field holds the doubt URL; it may be null.
 */
@Keep
data class DoubtResponse(
    @JsonKey("data")
    val doubtUrl: String?,
) : BaseResponse()
