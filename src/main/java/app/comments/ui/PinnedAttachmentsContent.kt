/*
 * Fills a lazy list for a pinned comment. It always adds a header item built from the comment and
 * the user reference. It then collects every non-null attachment link from the response's comment
 * list. One item is added per link, with keys from HashedIndexMapper over the links and content
 * types from ArrayItemLookup. Each item is drawn by AttachmentItemRenderer.
 */
package app.comments.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody
import com.caldanix.android.lcs.domain.model.response.PinnedComment
import com.caldanix.android.lcs.domain.model.response.PinnedCommentResponse
import com.caldanix.android.lcs.domain.model.response.UserData
import kotlin.jvm.internal.Ref

class PinnedAttachmentsContent(
    private val response: PinnedCommentResponse?,
    private val comment: PinnedComment,
    private val userRef: Ref.ObjectRef<UserData>,
    private val onAttachmentsClick: (List<CommentAttachmentBody>) -> Unit,
    private val changeFlags: Int
) : LazyListScope.() -> Unit {
    override operator fun invoke(lazyListScope: LazyListScope) {
        val headerContent = PinnedTitleSemantics(comment, userRef)
        // The header item is added even when the response or its attachment list is null.
        lazyListScope.item(
            key = null,
            contentType = null,
            content = composableLambdaInstance(-1544113770, true, headerContent) as @Composable LazyItemScope.() -> Unit
        )
        val imageLinks = ArrayList<String>()
        val commentList = response?.commentList
        val attachments = commentList?.attachmentList
        // If the response, its comment list or the attachment list is null, the list holds only
        // the header.
        if (attachments != null) {
            var attachment: CommentAttachmentBody
            val iterator = attachments.iterator()
            while (iterator.hasNext()) {
                val current: CommentAttachmentBody = iterator.next()
                attachment = current
                val link = attachment.attachmentLink
                // Attachments without a link are skipped, so the item count can be smaller than
                // attachments.size. For example, three attachments with one null link give two
                // items, while the renderer still receives all three attachments.
                if (link != null) imageLinks.add(link)
            }
            val keyFn = StringHashKey
            val size = imageLinks.size
            val keyFactory = if (keyFn != null) HashedIndexMapper(imageLinks, keyFn) else null
            val itemLookup = ArrayItemLookup(imageLinks)
            // The renderer indexes into imageLinks, so it must receive the same list used for the
            // count.
            val renderer = AttachmentItemRenderer(imageLinks, attachments, onAttachmentsClick, changeFlags)
            // The count is taken from imageLinks after filtering, so every item index is valid in
            // that list.
            lazyListScope.items(
                count = size,
                key = keyFactory,
                contentType = itemLookup,
                itemContent = composableLambdaInstance(-1091073711, true, renderer) as @Composable LazyItemScope.(Int) -> Unit
            )
        }
    }
}
