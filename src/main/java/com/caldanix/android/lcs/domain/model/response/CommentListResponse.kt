package com.caldanix.android.lcs.domain.model.response

import androidx.annotation.Keep
import json.JsonKey

/**
 * Only commentList and userData have defaults; the other fields must be passed, even as null.
 */
@Keep
data class CommentListResponse(
    @JsonKey("postMetaData")
    var postMetaData: PostMetaData? ,

    @JsonKey("commentList")
    var commentList: List<Comment> = ArrayList(),

    @JsonKey("commentsCount")
    val commentsCount: Int? ,

    @JsonKey("lastEvaluatedKey")
    val lastEvaluatedKey: Map<String,String>? ,

    @JsonKey("userData")
    var userData: Data? = Data(),
)
