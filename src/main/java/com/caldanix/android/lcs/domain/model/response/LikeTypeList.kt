/*
 * The like count for one named like type, with likeCount defaulting to zero.
 */
package com.caldanix.android.lcs.domain.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LikeTypeList (

    @SerializedName("likeType")
    var likeType:String,

    @SerializedName("likeCount")
    var likeCount:Int = 0,
)
