/*
 * Opens a pinned message's doubt attachment link, with the message content, through the adapter's
 * callback; a null link or null attributes does nothing.
 */
package app.chat.listeners

import android.view.View
import com.cynerix.ivs.chat.repository.models.ChatMessageResponse

class PinnedDoubtAttachmentClickListener(val message: ChatMessageResponse, val listener: PinMessageAdapter) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        val link = message.attributes?.doubtAttachmentLink
        if (link != null) {
            listener.onOpenDocuments(link, message.content)
        }
    }
}
