package com.caldanix.android.lcs.domain.model.response

import androidx.annotation.Keep
import tq.b_2

/**
 * Kept from shrinking. Every field is nullable and defaults to null, so PostData() is valid.
 */
@Keep
data class PostData(
    @b_2("businessReferenceID")
    var businessReferenceID: String? = null,
    @b_2("postId")
    var postId: String? = null,
    @b_2("isCommentEnabled")
    var isCommentEnabled: Boolean? = null,
    @b_2("createdAt")
    var createdAt: Int? = null,
    @b_2("postMeta")
    var postMeta: String? = null,
    @b_2("updatedAt")
    var updatedAt: Int? = null
)
