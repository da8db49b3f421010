/*
 * Gson model wrapping the handout message list found under the JSON key data, extending
 * BaseResponse.
 */
package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HandoutMessagesResponse(
    @SerializedName("data") val handoutMessagesDataList: List<HandoutMessagesData>?
) : BaseResponse()
