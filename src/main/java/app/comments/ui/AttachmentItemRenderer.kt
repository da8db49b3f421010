/*
 * Draws one lazy-list item for an attachment link. It takes the link at the item's index and
 * builds an image-loader factory from the composition's current context. It then passes both to
 * PinnedImage, together with the full attachment list and the click callback.
 */
package app.comments.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalContext
import app.contentui.ImageLoaderSingleton
import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody

class AttachmentItemRenderer(
    private val links: ArrayList<String>,
    private val attachments: List<CommentAttachmentBody>,
    private val onAttachmentClick: (List<CommentAttachmentBody>) -> Unit,
    private val changeFlags: Int
) : LazyItemScope.(Int, Composer, Int) -> Unit {
    @OptIn(InternalComposeApi::class)
    override operator fun invoke(scope: LazyItemScope, index: Int, composer: Composer, flags: Int) {
        // The list's item count must not exceed links.size, or this lookup throws.
        val link = links[index]
        val factory = ImageLoaderSingleton.factory(composer.consume(LocalContext))
        // The flags evaluate left to right as ((changeFlags shl 3) and 0x1c00) or 0x240. For
        // example, 0x380 gives 0x1c00 and then 0x1e40.
        PinnedImage(link, factory, attachments, onAttachmentClick, composer, (changeFlags shl 3) and 0x1c00 or 0x240, 0)
    }
}
