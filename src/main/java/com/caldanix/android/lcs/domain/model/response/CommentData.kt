/*
 * Gson-mapped per-user state of a comment, holding like and report flags, counts and like-type
 * lists, plus one field that lives only on the device.
 */
package com.caldanix.android.lcs.domain.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson skips transient fields by default, so pageCount is never read from or written to JSON;
 * reportCount is the only nullable count.
 */
@Keep
data class CommentData constructor(
    @SerializedName("commentedByUser")
    val commentedByUser: Boolean,
    @SerializedName("liked")
    var liked: Boolean,
    @SerializedName("likesCount")
    var likesCount: Int,
    @SerializedName("reportCount")
    val reportCount:Int?,
    @SerializedName("reportedByUser")
    var reportedByUser: Boolean,
    @SerializedName("subCommentsCount")
    val subCommentsCount: Int = 0,
    @SerializedName("likeTypeList")
    var likeTypeList: ArrayList<LikeTypeList> = arrayListOf(),
    @SerializedName("likeType")
    var likeType: ArrayList<Int> = arrayListOf(),
    /** The replies shown on the replies screen (not sent by the service). */
    @Transient val pageCount: Int = 0
)
