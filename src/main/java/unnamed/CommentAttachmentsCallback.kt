/*
 * Wraps a sub-comment in a no-argument callback that reads the attachment list only when run and
 * passes it to the stored handler.
 */
package unnamed

import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody
import com.caldanix.android.lcs.domain.model.response.SubCommentList

public class CommentAttachmentsCallback(public val subComment: SubCommentList, public val attachmentsCallback: (List<CommentAttachmentBody>) -> Unit) : Function0<Unit> {
    public override fun invoke() {
        val attachmentList = subComment.attachmentList
        attachmentsCallback(attachmentList)
    }
}
