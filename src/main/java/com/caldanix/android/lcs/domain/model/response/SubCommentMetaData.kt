/*
 * Gson-decoded like and report state for one sub-comment: like totals and like types, report
 * reasons and count, and flags tied to the user.
 */
package com.caldanix.android.lcs.domain.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * reportCount alone defaults to null rather than zero, so an absent count needs a null check
 * before use as a number.
 */
@Keep
data class SubCommentMetaData(
    @SerializedName("likeTypeUser") var likeTypeUser: ArrayList<Int> = arrayListOf(),
    @SerializedName("totalLikes") var totalLikes: Int = 0,
    @SerializedName("reportReason") var reportReason: ArrayList<String> = arrayListOf(),
    @SerializedName("reportCount") var reportCount: Int? = null,
    @SerializedName("likedByUser") var likedByUser: Boolean = false,
    @SerializedName("alllikeTypeList") var alllikeTypeList: ArrayList<LikeTypeList> = arrayListOf(),
    @SerializedName("reportedByUser") var reportedByUser: Boolean = false,
    @SerializedName("subCommentCreatedByUser") var subCommentCreatedByUser: Boolean = false,

    )
