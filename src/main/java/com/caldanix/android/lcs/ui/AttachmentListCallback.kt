/*
 * Wraps a lambda as a function object and forwards each attachment list to it unchanged.
 */
package com.caldanix.android.lcs.ui

import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody

class AttachmentListCallback(
    private val callback: (List<CommentAttachmentBody>) -> Unit
) : (List<CommentAttachmentBody>) -> Unit {

    override fun invoke(list: List<CommentAttachmentBody>) {
        callback(list)
    }
}
