package app.chat.listeners

import android.view.View
import com.cynerix.ivs.chat.repository.models.ChatMessageResponse
import app.chat.ui.AnalyticsConstants

/** Click listener that passes the message's reply id to `ChatMessageAdapter.onItemClick`. */
class ReplyClickListener(
    val owner: ChatMessageAdapter,
    val item: ChatMessageResponse,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Null attributes or a null reply id fall back to DEFAULT_REPLY_MESSAGE_ID, as in
        // ActionClickListener kind 0.
        owner.onItemClick(
            item.attributes?.replyMessageId ?: AnalyticsConstants.EMPTY_STRING,
        )
    }
}
