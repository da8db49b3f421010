/*
 * Acts as a no-argument callback that reports the given comment's current attachment list to the
 * change listener.
 */
package unnamed

import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody
import com.caldanix.android.lcs.domain.model.response.Comment

class CommentAttachmentsAction2(
    private val comment: Comment,
    private val onAttachmentsChanged: (List<CommentAttachmentBody>) -> Unit
) : () -> Unit {

    override fun invoke() {
        onAttachmentsChanged(comment.attachmentList)
    }

}
