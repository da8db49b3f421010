package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import json.JsonKey

/**
 * The upload result sits under the "response" key and may be null.
 */
@Keep
data class MediaUploaderData(
    @JsonKey("response")
    val response: MediaUploaderResponse?
): BaseResponse()
