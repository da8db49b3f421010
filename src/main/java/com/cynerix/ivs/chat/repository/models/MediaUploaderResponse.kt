package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import json.JsonKey

/**
 * Both fields are nullable; callers must handle a missing URL or flag.
 */
@Keep
data class MediaUploaderResponse(
    @JsonKey("optimizedMediaUrl")
    val optimizedMediaUrl: String?,
    @JsonKey("isModerationPolicyViolated")
    val isModerationPolicyViolated: Boolean?
)
