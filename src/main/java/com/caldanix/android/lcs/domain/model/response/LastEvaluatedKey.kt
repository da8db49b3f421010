package com.caldanix.android.lcs.domain.model.response

import androidx.annotation.Keep
import json.JsonKey

/**
 * postId must always be given; commentId may be null.
 */
@Keep
data class LastEvaluatedKey (

    @JsonKey("commentId")
    val commentId: String? ,

    @JsonKey("postId")
    val postId: String
)
