/*
 * One like record: discussion and user IDs, an integer createdAt and an integer likeType list,
 * which defaults to empty.
 */
package com.caldanix.android.lcs.domain.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LikeDetails(
    @SerializedName("discussionId")
    var discussionId: String? = null,

    @SerializedName("userId")
    var userId: String? = null,

    @SerializedName("createdAt")
    var createdAt: Int? = null,

    @SerializedName("likeType")
    var likeType: ArrayList<Int>  = ArrayList()
)
