package com.caldanix.android.lcs.ui

import com.caldanix.android.lcs.domain.model.request.ReportCommentRequest

// Forwards a report request and its data to onSubmit
class ReportRequestRelayLambda(
    val onSubmit: (ReportCommentRequest, String) -> Unit
) : Function2<ReportCommentRequest, String, Unit> {
    override fun invoke(
        request: ReportCommentRequest,
        data: String
    ) {
        // Passes both arguments through unchanged and in the same order.
        onSubmit(request, data)
    }
}
