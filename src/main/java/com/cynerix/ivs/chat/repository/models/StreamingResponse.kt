package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import json.JsonKey

/**
 * Both parts are nullable, so callers must handle either one missing.
 */
@Keep
data class StreamingResponse(
    @JsonKey("data")
    val classMetaData: ClassMetaData?,
    @JsonKey("stageData")
    val stageData: StageMetaData?
) : BaseResponse()
