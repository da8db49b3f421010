/*
 * Wraps a function so that invoking this object passes the attachment list to it unchanged.
 */
package app.comment

import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody
import kotlin.jvm.functions.Function1

class AttachmentsCallback(private val onAttachments: Function1<List<CommentAttachmentBody>, Unit>) {
    operator fun invoke(list: List<CommentAttachmentBody>) {
        list.let {
            onAttachments(it)
        }
    }
}
