/*
 * Binds one private chat message, a ChatMessageResponse held in chatMessage, to a row with an
 * avatar, placeholder text, content text, an attachment image and a container whose visibility
 * marks new messages. The mapping constructor looks up eleven slots, passes eight to
 * RowPrivateChatMessageItemBinding through the public constructor, sets dirtyFlags to -1 and calls
 * invalidateAll. setMessage, or setVariable with id 9, stores the message, sets bit 0 and requests
 * a rebind. executeBindings snapshots and clears the flags under the lock, reads the message, its
 * sender and its attributes, and writes every view in one block; a local bit, 0x8, decides whether
 * the attachment link is checked at all.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cynerix.ivs.chat.repository.models.ChatMessageResponse;
import com.cynerix.ivs.chat.repository.models.MessageAttributes;
import com.cynerix.ivs.chat.repository.models.Sender;
import com.cynerix.ivs.uiwidget.addaimageview.AddaImageView;

import app.chat.ui.BindingAdapters;
import app.resources.ViewIds;

public final class RowPrivateChatMessageItemBindingSw600dpImpl extends RowPrivateChatMessageItemBinding {

    /**
     * Ids for slots 6 to 10; of these only slots 9 and 10 reach the superclass, as view and time.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        viewIndexMap.put(ViewIds.tvNewMEssage, 6);
        viewIndexMap.put(ViewIds.replyPrivatelyTitle, 7);
        viewIndexMap.put(ViewIds.chat_message_pill, 8);
        viewIndexMap.put(ViewIds.view, 9);
        viewIndexMap.put(ViewIds.chatMessageUser, 10);
    }
    // Bit 0: the bound message changed, bit 1: a full rebind was requested.
    public long dirtyFlags;

    /**
     * Built through this constructor alone, the binding keeps dirtyFlags at 0 and requests no
     * rebind.
     */
    public RowPrivateChatMessageItemBindingSw600dpImpl(Object bc, View root, AddaImageView avatarImage, TextView senderName, TextView time, AddaImageView attachmentImage, ConstraintLayout chatMessageContainer,
                                   ConstraintLayout chatMessageUser, TextView messageText, View view) {
        super(bc, root, avatarImage, senderName, time, attachmentImage, chatMessageContainer, chatMessageUser, messageText, view);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // A null message leaves sender and attributes null: the container is GONE, the avatar
        // VISIBLE with a null source, the placeholder text GONE and the attachment GONE.
        ChatMessageResponse message = this.chatMessage;
        int itemVisibility = 0;
        int attachmentVisibility = 0;
        int avatarVisibility = 0;
        int messageVisibility = 0;
        boolean newMessage = false;
        String content = null;
        String url = null;
        String senderAvatarSrc = null;
        String senderUserPlaceholder = null;
        Sender sender = null;
        MessageAttributes attributes = null;
        boolean hasAttributes = false;

        if ((dirtyFlags & 0x3L) != 0) {
            if (message != null) {
                // read message.sender
                sender = message.getSender();
                // read message.attributes
                attributes = message.getAttributes();
                // read message.newMessage
                newMessage = message.isNewMessage();
                // read message.hasAttributes
                hasAttributes = message.hasAttributes();
                // read message.content
                content = message.getContent();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (newMessage) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // 0x8 records that the message has attributes; only then is the attachment link
                // examined further down.
                if (hasAttributes) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            boolean userAvatarIsEmptyOrNull = false;
            // Without a sender the avatar source and placeholder stay null and the avatar counts
            // as present.
            if (sender != null) {
                // read sender.avatarSrc
                senderAvatarSrc = sender.getAvatarSrc();
                // read sender.userPlaceholderText
                senderUserPlaceholder = sender.getUserPlaceholderText();
                // read sender.userAvatarIsEmptyOrNull
                userAvatarIsEmptyOrNull = sender.isUserAvatarIsEmptyOrNull();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (userAvatarIsEmptyOrNull) {
                    dirtyFlags |= 0xa00L;
                } else {
                    dirtyFlags |= 0x500L;
                }
            }

            // The link is read whenever attributes exist, even when hasAttributes is false; in
            // that case the attachment is still hidden below.
            if (attributes != null) {
                // read attributes.doubtAttachmentLink
                url = attributes.getDoubtAttachmentLink();
            }
            // The avatar and the placeholder text are shown one at a time: with no avatar,
            // avatarVisibility is GONE and messageVisibility is VISIBLE.
            avatarVisibility = userAvatarIsEmptyOrNull ? View.GONE : View.VISIBLE;
            // The container is shown only for messages flagged new.
            itemVisibility = newMessage ? View.VISIBLE : View.GONE;
            messageVisibility = userAvatarIsEmptyOrNull ? View.VISIBLE : View.GONE;
        }
        boolean isDoubtAttachmentLinkIsEmptyOrNull = false;
        // Runs only during a pass with attributes present, because 0x8 is set only inside the
        // first block.
        if ((dirtyFlags & 0x8L) != 0) {
            if (attributes != null) {
                // read attributes.doubtAttachmentLinkIsEmptyOrNull
                isDoubtAttachmentLinkIsEmptyOrNull = attributes.isDoubtAttachmentLinkIsEmptyOrNull();
            }
            if ((dirtyFlags & 0x8L) != 0) {
                if (isDoubtAttachmentLinkIsEmptyOrNull) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            attachmentVisibility = isDoubtAttachmentLinkIsEmptyOrNull ? View.GONE : View.VISIBLE;
        }
        int attachmentVisibility2 = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            // Without attributes the attachment is hidden whatever the link is. With attributes it
            // follows the link check: an empty link gives GONE.
            attachmentVisibility2 = hasAttributes ? attachmentVisibility : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.loadImage(this.avatarImage, senderAvatarSrc);
            this.avatarImage.setVisibility(avatarVisibility);
            // senderName receives the message content, and messageText the sender's placeholder
            // text.
            TextViewBindingAdapter.setText(this.senderName, content);
            // The attachment is loaded from the link even when its visibility ends up GONE.
            BindingAdapters.loadImage(this.attachmentImage, url);
            this.attachmentImage.setVisibility(attachmentVisibility2);
            this.container.setVisibility(itemVisibility);
            TextViewBindingAdapter.setText(this.messageText, senderUserPlaceholder);
            this.messageText.setVisibility(messageVisibility);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 9 is accepted; a value of another type fails the cast, and every other id
        // returns false.
        if (9 == variableId) {
            setMessage((ChatMessageResponse) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setMessage(ChatMessageResponse Message) {
        this.chatMessage = Message;
        synchronized(this) {
            // Only the flag update is synchronized; the field is written outside the lock.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, since bit 1 alone makes the next pass rebind everything.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts, including the -1 set before invalidateAll runs in the
            // constructor.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: return false;
            default: return false;
        }
    }

    public RowPrivateChatMessageItemBindingSw600dpImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: 0 to 5 from the layout plus the five mapped ids in 6 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, viewIndexMap));
    }

    private RowPrivateChatMessageItemBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 6, 7 and 8 are looked up but not passed on.
        this(bindingComponent, root, (AddaImageView) bindings[2], (TextView) bindings[5], (TextView) bindings[10], (AddaImageView) bindings[4], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[1], (TextView) bindings[3], (View) bindings[9]);
        this.dirtyFlags = -1L;
        BindingTags.clear(bindings);
        setRootTag(root);
        // invalidateAll runs last so the -1 becomes 0x2 and the first pass sees every view field
        // assigned.
        invalidateAll();
    }
}
