/*
 * Shows pinned chat messages, building each row's text from a localized template chosen by sender
 * role, join or leave status, and whether the current user sent it. The avatar and attachment
 * clicks open the message's hangout or doubt attachment link through onOpenDocuments. Any touch on
 * a row calls onItemTouched, and replied-to messages get a fading highlight.
 */
package app.chat.listeners

import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.text.Html
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.chat.handlers.DocumentOpenCallback
import app.chat.handlers.FragmentRefreshAction
import app.chat.ui.AnalyticsConstants
import app.chat.ui.ChatMessageFormatter
import app.databinding.RowChatPinMessageItemBinding
import app.resources.DrawableResources
import app.resources.LayoutResources
import app.resources.StringIds
import com.cynerix.ivs.chat.repository.models.ChatMessageResponse

class PinMessageAdapter(val onItemTouched: FragmentRefreshAction, val onOpenDocuments: DocumentOpenCallback) :
    ListAdapter<ChatMessageResponse, RecyclerView.ViewHolder>(ChatMessageDiffCallback()) {

    /**
     * The type comes from the item, but onCreateViewHolder inflates the same row layout for every
     * type.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType.value
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holderItem = holder as PinMessageViewHolder
        val item = getItem(position)
        with(holderItem.binding) {
            message = item

            holderItem.itemView.context.let {
                // Branch order settles overlapping cases. A sender with role key "1" always gets
                // the teacher template, even for the user's own message or a join/leave notice. A
                // join/leave by the current user is caught before the plain own-message case.
                Html.fromHtml(
                    when {
                        item.sender.roleKey == "1" ->
                            holderItem.itemView.context.getString(
                                StringIds.teacher_message,
                                htmlText(item.sender.userName),
                                htmlText(item.content)
                            )

                        item.isCurrentActiveUser && item.isJoinedOrLeftMessage ->
                            it.getString(StringIds.sender_joined_message, htmlText(item.content))

                        item.isJoinedOrLeftMessage ->
                            it.getString(
                                StringIds.receiver_joined_message,
                                htmlText(item.sender.userName),
                                htmlText(item.content)
                            )

                        item.isCurrentActiveUser ->
                            it.getString(StringIds.sender_message, htmlText(item.content))

                        else -> it.getString(
                            StringIds.receiver_message,
                            htmlText(item.sender.userName),
                            htmlText(item.content)
                        )
                    }
                ).apply {
                    // The parsed text is passed, with the context, the message text view and the
                    // item, to ChatMessageFormatter.applyMessage with both flags false.
                    ChatMessageFormatter.applyMessage(
                        this,
                        it,
                        newMessageText,
                        item,
                        false,
                        false
                    )
                }

            }
            attachmentImage.setPlaceholder(AnalyticsConstants.placeholder)
            // Links inside the rendered text respond to taps only with this movement method set.
            newMessageText.movementMethod = LinkMovementMethod.getInstance()
            // Listeners are created anew on each bind, so they carry the item now shown in the
            // row, not one from a recycled binding.
            avatarImage.setOnClickListener(
                ChatActionClickListener(
                    0,
                    item,
                    this@PinMessageAdapter
                )
            )
            attachmentImage.setOnClickListener(
                PinnedDoubtAttachmentClickListener(item, this@PinMessageAdapter)
            )
            // Only an explicit true highlights the row, fading from the first drawable to the
            // second over 2000 ms. Null or false restores the row's original background.
            if (item.isRepliedMessageReference == true) {
                TransitionDrawable(
                    arrayOf<Drawable?>(
                        androidx.core.content.ContextCompat.getDrawable(holderItem.itemView.context, DrawableResources.bg_pill_chat_reference_highlight),
                        androidx.core.content.ContextCompat.getDrawable(holderItem.itemView.context, DrawableResources.bg_pill_chat_reference_pin_highlight_light)
                    )
                ).apply {
                    messageContainer.background = this
                    startTransition(2000)
                }
            } else {
                // Without this reset, a recycled row would keep the highlight of the message it
                // showed before.
                messageContainer.background = holderItem.defaultBackground
            }

            executePendingBindings()

            this.root.setOnTouchListener(PinMessageTouchListener(this@PinMessageAdapter))


        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<RowChatPinMessageItemBinding>(
            LayoutInflater.from(parent.context),
            LayoutResources.row_chat_pin_message_item,
            parent,
            false
        )
        return PinMessageViewHolder(binding)
    }

    /**
     * Escapes user text before it goes into the HTML template, so "<b>" becomes "&lt;b&gt;" and
     * shows literally; null passes through as null.
     */
    private fun htmlText(value: String?): String? = value?.let { TextUtils.htmlEncode(it) }

    inner class PinMessageViewHolder(val binding: RowChatPinMessageItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Captured when the holder is created, before any bind sets a transition drawable, so it
         * is the layout's own background.
         */
        val defaultBackground: Drawable? = binding.messageContainer.background
    }
}
