/*
 * Wraps a comment as a no-argument callback that passes the comment's attachment list to the given
 * handler each time it is invoked.
 */
package unnamed

import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody
import com.caldanix.android.lcs.domain.model.response.Comment

internal class CommentAttachmentsAction(
    private val comment: Comment,
    private val onAttachments: (List<CommentAttachmentBody>) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onAttachments(
            comment.attachmentList,
        )
    }
}
