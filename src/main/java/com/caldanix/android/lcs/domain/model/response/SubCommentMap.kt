package com.caldanix.android.lcs.domain.model.response

import androidx.annotation.Keep
import json.JsonKey
import java.util.ArrayList

/**
 * Constructor defaults allow a no-argument instance: false flag, empty mutable reply list.
 */
@Keep
data class SubCommentMap(
    @JsonKey("isLoadMore") var isLoadMore: Boolean = false,
    @JsonKey("replyList") val replyList: ArrayList<SubCommentList> = arrayListOf()
)
