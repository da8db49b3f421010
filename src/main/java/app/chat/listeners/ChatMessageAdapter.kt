/*
 * Shows chat messages in a RecyclerView and picks one of two row layouts for each message.
 * getItemViewType reports the message's viewType value, and onCreateViewHolder inflates the public
 * row for 0 and the private row for 1. onBindViewHolder hands the item to
 * ChatMessageViewHolder.bind, which picks its branch by viewType ordinal, builds HTML text from a
 * string resource, passes it to ChatMessageFormatter and wires clicks to the three constructor
 * callbacks. The layout follows the type's value but the bind branch follows its ordinal, so the
 * two must agree for the binding casts to hold.
 */
package app.chat.listeners

import android.graphics.drawable.TransitionDrawable
import android.text.Html
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui.AnalyticsConstants
import app.chat.ui.ChatMessageFormatter
import app.databinding.RowChatMessageItemBinding
import app.databinding.RowPrivateChatMessageItemBinding
import app.resources.DrawableResources
import app.resources.StringIds
import com.cynerix.ivs.chat.repository.models.ChatMessageResponse

/**
 * onItemClick receives an attachment link, onItemTouched fires on taps and touches anywhere on a
 * row, and onOpenDocuments receives an attachment link plus a reply thread id.
 */
class ChatMessageAdapter(
    val onItemClick : (identifier : String) -> Unit,
    val onItemTouched : () -> Unit,
    val onOpenDocuments : (imageId : String, threadId: String?) -> Unit,
) :
    ListAdapter<ChatMessageResponse, RecyclerView.ViewHolder>(ChatMessageDiffCallback()) {

    /**
     * Holds either generated binding as a plain ViewDataBinding, so one holder class serves both
     * layouts and bind casts it back to the concrete type.
     */
    inner class ChatMessageViewHolder(val binding : ViewDataBinding): RecyclerView.ViewHolder(binding.root) {
        // The bubble's own background, put back on rows bound without the reply highlight.
        private val defaultBackground = (binding as? RowChatMessageItemBinding)?.bubbleLayout?.background
        fun bind(item: ChatMessageResponse) {
            val currentMessage = item
            // Ordinal 0 uses the chat message row, ordinal 1 the private chat message row
            when(currentMessage.viewType.ordinal) {
                // The cast throws ClassCastException if this holder was inflated for the other
                // layout.
                0 -> {
                    (binding as RowChatMessageItemBinding)
                        .apply {
                            setMessage(currentMessage)
                            attachmentImage.setPlaceholder(AnalyticsConstants.placeholder)
                            var context = root.context
                            val chatFormatter = ChatMessageFormatter

                            // User text is HTML-escaped so that only the string resource's own
                            // markup renders, e.g. "<b>" becomes "&lt;b&gt;". A null name or
                            // content is passed to getString as null and formats as "null".
                            val userName = htmlEncoded(currentMessage.sender.userName)
                            val content = htmlEncoded(currentMessage.content)
                            // roleKey "1" is tested first, so a teacher's message uses
                            // teacher_message even when it is the user's own or a join or leave
                            // notice. For example, a student's own join notice falls to
                            // sender_joined_message, which gets only the content and no name.
                            val text = Html.fromHtml(if (currentMessage.sender.roleKey == "1"){
                                context.getString(StringIds.teacher_message,userName,content)
                            }else if (currentMessage.isCurrentActiveUser && (currentMessage.isJoinedOrLeftMessage))
                                context.getString(StringIds.sender_joined_message,content)
                            else if(currentMessage.isJoinedOrLeftMessage)
                                context.getString(StringIds.receiver_joined_message,userName,content)
                            else if (currentMessage.isCurrentActiveUser)
                                context.getString(StringIds.sender_message,content)
                            else
                                context.getString(StringIds.receiver_message,userName,content))
                            // The formatted text goes into nameText here, but into messageText in
                            // the private row.
                            chatFormatter.applyMessage(text,root.context,nameText,currentMessage,isExpanded = false,skipPost = false)
                            // Without LinkMovementMethod, links produced by the HTML would show
                            // but would not respond to taps.
                            nameText.movementMethod = LinkMovementMethod.getInstance()

                            root.setOnClickListener {
                                onItemTouched()
                            }
                            attachmentImage.setOnClickListener {
                                // With null attributes the safe call yields null, which is not
                                // false, so no callback runs.
                                if (currentMessage.attributes?.isDoubtAttachmentLinkIsEmptyOrNull() == false){
                                    onItemClick(currentMessage.attributes?.doubtAttachmentLink!!)
                                }
                            }
                            // Holders are recycled, so the else branch puts back the saved
                            // background, and a reused row does not keep an earlier highlight. The
                            // transition fades from the first drawable to the second over 2000 ms.
                            if (currentMessage.isRepliedMessageReference){
                                val drawableRed = ContextCompat.getDrawable(itemView.context, DrawableResources.bg_pill_chat_reference_highlight)
                                val drawableWhite = ContextCompat.getDrawable(itemView.context, DrawableResources.bg_pill_chat_reference_highlight_light)
                                val transition = TransitionDrawable(arrayOf(drawableRed, drawableWhite))
                                bubbleLayout.background = transition
                                transition.startTransition(2000)
                            } else {
                                bubbleLayout.background = defaultBackground
                            }
                            nameText.setOnClickListener {
                                onItemTouched()
                            }
                        }
                }
                1 -> {
                    (binding as RowPrivateChatMessageItemBinding)
                        .apply {
                            setMessage(currentMessage)
                            attachmentImage.setPlaceholder(AnalyticsConstants.placeholder)
                            var context = root.context
                            val chatFormatter = ChatMessageFormatter

                            val userName = htmlEncoded(currentMessage.sender.userName)
                            // The private row shows the reply text in place of the message
                            // content, and falls back to the empty-string constant when attributes
                            // or replyMessage is null.
                            val replyMessage = htmlEncoded(currentMessage.attributes?.replyMessage ?: AnalyticsConstants.EMPTY_STRING)
                            val text = Html.fromHtml(if (currentMessage.sender.roleKey == "1"){
                                context.getString(StringIds.teacher_message,userName,replyMessage)
                            }else if (currentMessage.isCurrentActiveUser && (currentMessage.isJoinedOrLeftMessage))
                                context.getString(StringIds.sender_joined_message,replyMessage)
                            else if(currentMessage.isJoinedOrLeftMessage)
                                context.getString(StringIds.receiver_joined_message,userName,replyMessage)
                            else if (currentMessage.isCurrentActiveUser)
                                context.getString(StringIds.sender_message,replyMessage)
                            else
                                context.getString(StringIds.receiver_message,userName,replyMessage))
                            chatFormatter.applyMessage(text,root.context,messageText,currentMessage,isExpanded = false,skipPost = false)
                            messageText.movementMethod = LinkMovementMethod.getInstance()

                            root.setOnClickListener {
                                onItemTouched()
                            }
                            messageText.setOnClickListener {
                                onItemTouched()
                            }

                            senderName.setOnClickListener {
                                currentMessage.attributes?.let {
                                    // Documents open only for an integer thread id. A reply
                                    // without an attachment passes an empty imageId.
                                    if (it.replyMessageId?.toIntOrNull() != null)
                                        onOpenDocuments(it.doubtAttachmentLink.orEmpty(),it.replyMessageId)
                                }
                            }

                            // This fires for any non-null link, so an empty link is still
                            // forwarded.
                            attachmentImage.setOnClickListener {
                                currentMessage.attributes?.doubtAttachmentLink?.let {
                                    onItemClick(it)
                                }
                            }

                        }
                }
                else -> {
                    (binding as? RowChatMessageItemBinding)?.setMessage(currentMessage)
                }
            }
        }
    }

    /**
     * TextUtils.htmlEncode escapes <, >, &, ' and ", and a null value stays null.
     */
    private fun htmlEncoded(value: String?): String? = value?.let { TextUtils.htmlEncode(it) }

    /**
     * The value returned here is what onCreateViewHolder receives as viewType.
     */
    override fun getItemViewType(position: Int): Int {
        val currentMessage = getItem(position)
        return currentMessage.viewType.value
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any type other than 0 or 1 also gets the public row, and bind's else branch then only
        // sets the message on it.
        val binding = if (viewType == 1) {
            RowPrivateChatMessageItemBinding.inflate(
                inflater,
                parent,
                false
            )
        }
        else if (viewType == 0) {
            RowChatMessageItemBinding.inflate(
                inflater,
                parent,
                false
            )
        }
        else {
            RowChatMessageItemBinding.inflate(
                inflater,
                parent,
                false
            )
        }
        return ChatMessageViewHolder(binding)
    }


    /**
     * executePendingBindings applies the data binding now, so the row is measured with its new
     * content.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
       (holder as ChatMessageViewHolder).apply {
           bind(getItem(position))
           binding.executePendingBindings()
           // Returning false leaves the touch unconsumed, so click listeners still fire.
           // onItemTouched runs for every touch event, not once per tap.
           binding.root.setOnTouchListener { _, _ ->
               onItemTouched()
               false
           }
       }
    }
}
