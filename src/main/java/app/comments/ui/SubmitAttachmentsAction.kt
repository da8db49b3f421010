/*
 * A zero-argument callback that passes the attachment list captured at construction to onSubmit
 * each time it runs.
 */
package app.comments.ui

import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody

class SubmitAttachmentsAction(
    private val attachments: List<CommentAttachmentBody>,
    private val onSubmit: (List<CommentAttachmentBody>) -> Unit
) : () -> Unit {
    override operator fun invoke() {
        onSubmit(attachments)
    }
}
