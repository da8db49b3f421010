/*
 * Used as the click handler of the first comment image. It reads the attachment list at click time
 * and forwards it to the stored callback.
 */
package unnamed

import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody
import com.caldanix.android.lcs.domain.model.response.SubCommentList

class SubCommentAttachmentsCallback(val subComment: SubCommentList, val attachmentsCallback: (List<CommentAttachmentBody>) -> Unit) : Function0<Unit> {
    override fun invoke() {
        val attachmentList = subComment.attachmentList
        attachmentsCallback(attachmentList)
    }
}
