/*
 * Holds a page limit, a reference id and an optional lastEvaluatedKey map, which is null when not
 * given.
 */
package com.caldanix.android.lcs.domain.model.request

import androidx.annotation.Keep

@Keep
data class CommentListRequest(
    val limit: Int,
    val referenceId: String?,
    val lastEvaluatedKey: Map<String, String>? = null
)
