/*
 * Wraps the list of doubt messages from the JSON "data" key, plus the inherited success and
 * message fields.
 */
package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AskDoubtsMessagesResponse(
    @SerializedName("data") val askDoubtsMessagesDataList: List<AskDoubtsMessagesData>?
) : BaseResponse()
