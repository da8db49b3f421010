/*
 * Wraps a callback in a function object that passes each list of comment attachment bodies
 * straight to it.
 */
package com.caldanix.android.lcs.ui

import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody

private class AttachmentListForwarder3(private val cb: (List<CommentAttachmentBody>) -> Unit) : (List<CommentAttachmentBody>) -> Unit {
    override fun invoke(items: List<CommentAttachmentBody>) = cb(items)
}
