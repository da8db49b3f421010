/*
 * A post ID plus an optional comment ID; Gson may still leave postId null if it is absent.
 */
package com.caldanix.android.lcs.domain.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LastEvaluatedKey (

    @SerializedName("commentId")
    val commentId: String? ,

    @SerializedName("postId")
    val postId: String
)
