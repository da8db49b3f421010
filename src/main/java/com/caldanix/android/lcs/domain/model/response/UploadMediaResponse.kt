package com.caldanix.android.lcs.domain.model.response

import androidx.annotation.Keep
import json.JsonKey

/**
 * Not a data class and has no defaults; all three fields may be null.
 */
@Keep
class UploadMediaResponse(
    @JsonKey("originalMediaUrl") val originalMediaUrl: String?,
    @JsonKey("optimizedMediaUrl") val optimizedMediaUrl: String?,
    @JsonKey("mediaType") val mediaType: String?
)
