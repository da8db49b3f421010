/*
 * Adapts a callback into a function object: each list of comment attachment bodies passed to
 * invoke goes straight to onAttachmentsChanged.
 */
package com.caldanix.android.lcs.ui

import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody

class CommentAttachmentsListener(
    private val onAttachmentsChanged: (List<CommentAttachmentBody>) -> Unit
) : (List<CommentAttachmentBody>) -> Unit {
    override fun invoke(body: List<CommentAttachmentBody>) {
        onAttachmentsChanged(body)
    }
}
