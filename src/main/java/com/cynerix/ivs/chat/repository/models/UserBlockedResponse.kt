/*
 * Gson response mapping the userBlocked JSON field to a non-null blocked flag.
 */
package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserBlockedResponse(
    @SerializedName("userBlocked")
    val isUserBlocked: Boolean,
) : BaseResponse()
