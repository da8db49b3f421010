package com.caldanix.android.lcs.domain.model.response

import androidx.annotation.Keep
import json.JsonKey

@Keep
data class SubCommentListResponse(
    @JsonKey("subCommentList") var subCommentList: List<SubCommentList> = arrayListOf(),
    @JsonKey("userData") var userData: Data? = Data(),
    @JsonKey("lastEvaluatedKey")
    val lastEvaluatedKey: Map<String, String>? = null
)
