/*
 * Names the parent comment and an optional lastEvaluatedKey map, null unless given, for listing
 * its sub-comments.
 */
package com.caldanix.android.lcs.domain.model.request

import androidx.annotation.Keep

@Keep
data class SubCommentListRequest(
    val commentId: String?,
    val lastEvaluatedKey: Map<String, String>? = null
)
