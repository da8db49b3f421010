/*
 * Opens a message's hand-out link through the host IVSPlayerActivity, passing the message content
 * and two true flags; with no link, or a host of another type, it does nothing.
 */
package app.chat.handlers

import com.cynerix.ivs.chat.repository.models.ChatMessageResponse
import com.cynerix.ivs.player.ui.IVSPlayerActivity

class HangOutAttachmentOpener(
    private val fragment: ChatFragment
) : (ChatMessageResponse) -> Unit {

    override fun invoke(message: ChatMessageResponse) {
        // Nothing opens without a link; content is passed as this.
        if (message.attributes?.hangOutAttachmentLink != null) {
            // apply only scopes content as this; the block's result is dropped.
            message.content.apply {
                (fragment.requireActivity() as? IVSPlayerActivity)?.openHandout(
                    message.attributes!!.hangOutAttachmentLink,
                    this,
                    true,
                    true
                )
            }
        }
    }
}
