/*
 * Wraps a nullable upload result under the response JSON key and extends BaseResponse.
 */
package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MediaUploaderData(
    @SerializedName("response")
    val response: MediaUploaderResponse?
): BaseResponse()
