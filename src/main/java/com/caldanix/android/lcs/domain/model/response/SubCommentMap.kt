/*
 * Groups sub-comment replies with an isLoadMore flag, which defaults to false beside an empty
 * mutable reply list.
 */
package com.caldanix.android.lcs.domain.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@Keep
data class SubCommentMap(
    @SerializedName("isLoadMore") var isLoadMore: Boolean = false,
    @SerializedName("replyList") val replyList: ArrayList<SubCommentList> = arrayListOf()
)
