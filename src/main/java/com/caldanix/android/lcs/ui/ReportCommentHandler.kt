/*
 * Wraps a three-argument report callback as a Function3 object and passes the request, data string
 * and comment id on unchanged.
 */
package com.caldanix.android.lcs.ui

import com.caldanix.android.lcs.domain.model.request.ReportCommentRequest

class ReportCommentHandler(
    val onReport: (ReportCommentRequest, String, String) -> Unit
) : Function3<ReportCommentRequest, String, String, Unit> {
    override fun invoke(request: ReportCommentRequest, data: String, commentId: String) {
        onReport(request, data, commentId)
    }
}
