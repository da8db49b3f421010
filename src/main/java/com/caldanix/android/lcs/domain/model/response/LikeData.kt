/*
 * Like details with an optional total likeCount; the JSON key likeDetails fills likedList.
 */
package com.caldanix.android.lcs.domain.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LikeData(
    @SerializedName("likeDetails")
    var likedList: List<LikeDetails> = ArrayList(),

    @SerializedName("likeCount")
    var likeCount: Int? = null
)
