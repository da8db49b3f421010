/*
 * Pairs the id of a reported comment with a reason id; neither can be null.
 */
package com.caldanix.android.lcs.domain.model.request

import androidx.annotation.Keep

@Keep
class ReportCommentRequest(
    val commentId: String,
    val reasonId: String
)
