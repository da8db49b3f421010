/*
 * Pairs a parsed comment list with user data; userData is Data() when the constructor omits it.
 */
package com.caldanix.android.lcs.domain.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PinnedCommentResponse(
    @SerializedName("commentList")
    val commentList: CommentList?,
    @SerializedName("userData")
    var userData: Data? = Data()
)
