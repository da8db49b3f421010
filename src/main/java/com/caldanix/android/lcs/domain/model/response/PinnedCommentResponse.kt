package com.caldanix.android.lcs.domain.model.response

import androidx.annotation.Keep
import tq.b_2

/**
 * commentList has no default. Without userData, a fresh Data() is used.
 */
@Keep
data class PinnedCommentResponse(
    @b_2("commentList")
    val commentList: CommentList?,
    @b_2("userData")
    var userData: Data? = Data()
)
