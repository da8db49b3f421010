/*
 * Pairs a non-null sub-comment id with a non-null reason id for reporting a sub-comment.
 */
package com.caldanix.android.lcs.domain.model.request

import androidx.annotation.Keep

@Keep
class ReportSubCommentRequest(
    val subCommentId: String,
    val reasonId: String
)
