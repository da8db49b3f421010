/*
 * A key function that ignores the index and returns the item's hash code; a null item gives 0.
 */
package app.comments.ui

import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody

private object AttachmentHashKey : (index: Int, item: CommentAttachmentBody?) -> Int {
    override fun invoke(index: Int, item: CommentAttachmentBody?) = item.hashCode()
}
