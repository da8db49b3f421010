package com.caldanix.android.lcs.ui

import com.caldanix.android.lcs.domain.model.request.ReportCommentRequest

// Forwards a report request, its data and the comment id to onSubmit
class ReportCommentWithIdLambda(
    val onSubmit: (ReportCommentRequest, String, String) -> Unit
) : (ReportCommentRequest, String, String) -> Unit {
    override fun invoke(request: ReportCommentRequest, data: String, commentId: String) {
        // Passes all three arguments through unchanged and in the same order.
        onSubmit(request,data,commentId)
    }
}
