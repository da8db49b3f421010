/*
 * Adapts a callback that takes a list of comment attachments into a function object, passing each
 * list straight to the wrapped callback unchanged.
 */
package com.caldanix.android.lcs.ui

import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody

/**
 * Forwards the selected attachments to [onAttachmentsSelected].
 */
class AttachmentListForwarder(
    private val onAttachmentsSelected: (List<CommentAttachmentBody>) -> Unit,
) : (List<CommentAttachmentBody>) -> Unit {

    override fun invoke(attachments: List<CommentAttachmentBody>) {
        onAttachmentsSelected(attachments)
    }
}
