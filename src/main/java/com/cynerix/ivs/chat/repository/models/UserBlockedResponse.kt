package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import json.JsonKey

/**
 * Reads "userBlocked"; non-null with no default, so every instance carries a status.
 */
@Keep
data class UserBlockedResponse(
    @JsonKey("userBlocked")
    val isUserBlocked: Boolean,
) : BaseResponse()
