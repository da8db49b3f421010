/*
 * Wraps a callback as a function object that passes each received attachment list straight to it.
 */
package com.caldanix.android.lcs.ui

import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody

class AttachmentListForwarder2(
    private val callback: (List<CommentAttachmentBody>) -> Unit
) : (List<CommentAttachmentBody>) -> Unit {
    override fun invoke(attachmentList: List<CommentAttachmentBody>) {
        callback(attachmentList)
    }
}
