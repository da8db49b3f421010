/*
 * Wraps a lambda as a Function1 so attachment-list updates can be passed where a function object
 * is expected.
 */
package app.comment

import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody

class CommentAttachmentsCallback(
    private val onAttachmentsChanged:(List<CommentAttachmentBody>)->Unit
): Function1<List<CommentAttachmentBody>, Unit> {
    override fun invoke(attachments: List<CommentAttachmentBody>) {
        onAttachmentsChanged.invoke(attachments)
    }
}
