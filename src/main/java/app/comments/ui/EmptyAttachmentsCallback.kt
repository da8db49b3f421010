/*
 * A do-nothing attachments callback that ignores the list it receives. Its shared Instance is the
 * default attachmentsCallback of CommentBottomSheetHost.Show.
 */
package app.comments.ui

import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody

internal class EmptyAttachmentsCallback : Function1<List<CommentAttachmentBody>, Unit> {
    override fun invoke(it: List<CommentAttachmentBody>) {}

    companion object {
        val Instance = EmptyAttachmentsCallback()
    }
}
