/*
 * Opens a chat message's doubt attachment through the owning adapter, passing the link and the
 * message content; a message with no link does nothing.
 */
package app.chat.listeners

import android.view.View
import com.cynerix.ivs.chat.repository.models.ChatMessageResponse

/** Doubt-attachment click listener: routes to `ChatMessageAdapter.onOpenDocuments`. */
class DoubtAttachmentClickListener(
    val owner: ChatMessageAdapter,
    val item: ChatMessageResponse,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val link = item.attributes?.doubtAttachmentLink
        if (link != null) {
            owner.onOpenDocuments(link, item.content)
        }
    }
}
