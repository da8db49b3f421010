package com.caldanix.android.lcs.domain.model.response

import androidx.annotation.Keep
import json.JsonKey
import java.util.ArrayList

/**
 * Only reportCount is nullable, with no zero default, so null stays distinct from zero. Every
 * other count, flag and list starts at zero, false or empty.
 */
@Keep
data class SubCommentMetaData(
    @JsonKey("likeTypeUser") var likeTypeUser: ArrayList<Int> = arrayListOf(),
    @JsonKey("totalLikes") var totalLikes: Int = 0,
    @JsonKey("reportReason") var reportReason: ArrayList<String> = arrayListOf(),
    @JsonKey("reportCount") var reportCount: Int? = null,
    @JsonKey("likedByUser") var likedByUser: Boolean = false,
    @JsonKey("alllikeTypeList") var alllikeTypeList: ArrayList<LikeTypeList> = arrayListOf(),
    @JsonKey("reportedByUser") var reportedByUser: Boolean = false,
    @JsonKey("subCommentCreatedByUser") var subCommentCreatedByUser: Boolean = false,

    )
