/*
 * Binds a ChatMessageResponse onto a private-chat message row. setMessage, or setVariable with id
 * 9, stores the message, sets bit 0 and requests a rebind. executeBindings takes and clears the
 * flags and reads the sender and attributes from the message. It works out the
 * avatar-or-placeholder choice, the new-message marker and whether an attachment image shows, then
 * writes every view in one block when bit 0 or the full-rebind bit was set. The mapping
 * constructor fills eleven slots and starts with a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.chat.ui.BindingAdapters;
import app.resources.ViewIds;
import com.cynerix.ivs.chat.repository.models.ChatMessageResponse;
import com.cynerix.ivs.chat.repository.models.MessageAttributes;
import com.cynerix.ivs.chat.repository.models.Sender;
import com.cynerix.ivs.uiwidget.addaimageview.AddaImageView;

public final class RowPrivateChatMessageItemBindingImpl extends RowPrivateChatMessageItemBinding  {

    /**
     * Assigns slots 6 to 10 of the eleven-slot bindings array to views found by id. The static
     * block fills it before any constructor uses it.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.tvNewMEssage, 6);
        sViewsWithIds.put(ViewIds.replyPrivatelyTitle, 7);
        sViewsWithIds.put(ViewIds.chat_message_pill, 8);
        sViewsWithIds.put(ViewIds.view, 9);
        sViewsWithIds.put(ViewIds.chatMessageUser, 10);
    }

    /**
     * This constructor leaves mDirtyFlags at 0. Only the mapping constructor sets it and calls
     * invalidateAll.
     */
    public RowPrivateChatMessageItemBindingImpl(Object bindingComponent, View root, AddaImageView avatarImage, TextView senderName,
            TextView titleText, AddaImageView attachmentImage, ConstraintLayout messageLayout,
            ConstraintLayout messageContainer, TextView messagePillMessage, View separatorView) {
        super(bindingComponent, root, avatarImage, senderName, titleText, attachmentImage, messageLayout,
                messageContainer, messagePillMessage, separatorView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with the full-rebind bit, which passes every 0x3 check
                // below, so a pending bit 0 is not needed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Id 9 is the only accepted variable. Other ids return false and leave the message
            // unchanged.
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
            mDirtyFlags |= 0x1L;
        }
        // Observers of variable 9 are notified before the rebind is requested.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and zeroing the flags under one lock lets a setMessage that arrives mid-pass
            // set a fresh bit and schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatMessageResponse message = this.chatMessage;
        // Either a new message (bit 0) or a full rebind (bit 1) leads into the recompute.
        // Otherwise all locals keep defaults and no view is written.
        long messageDirty = dirtyFlags & 0x3L;
        MessageAttributes chatMessageAttributes = null;
        String messageContent;
        int avatarVisibility;
        int newMessageVisibility;
        int placeholderVisibility;
        String chatMessageUserAvatarSrc;
        String chatMessageDoubtAttachmentLink;
        String chatMessageUserPlaceholderText;
        boolean messageHasAttributes;

        if (messageDirty != 0) {
            Sender chatMessageUser;
            boolean messageIsNewMessage;
            if (message != null) {
                chatMessageUser = message.getSender();
                chatMessageAttributes = message.getAttributes();
                messageIsNewMessage = message.isNewMessage();
                messageHasAttributes = message.hasAttributes();
                messageContent = message.getContent();
            } else {
                // A null message has no sender, no attributes, is not new, and has null content.
                messageContent = null;
                chatMessageUser = null;
                chatMessageAttributes = null;
                messageIsNewMessage = false;
                messageHasAttributes = false;
            }
            if (messageDirty != 0) {
                dirtyFlags |= messageIsNewMessage ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // Bit 0x8 is set only when the message reports attributes. It gates the
                // attachment-link check below.
                if (messageHasAttributes) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            boolean chatMessageUserIsUserAvatarEmptyOrNull;
            // A missing sender counts as having an avatar: the avatar stays VISIBLE with a null
            // source, and the placeholder text is GONE.
            if (chatMessageUser != null) {
                chatMessageUserAvatarSrc = chatMessageUser.getAvatarSrc();
                chatMessageUserPlaceholderText = chatMessageUser.getUserPlaceholderText();
                chatMessageUserIsUserAvatarEmptyOrNull = chatMessageUser.isUserAvatarIsEmptyOrNull();
            } else {
                chatMessageUserAvatarSrc = null;
                chatMessageUserPlaceholderText = null;
                chatMessageUserIsUserAvatarEmptyOrNull = false;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= chatMessageUserIsUserAvatarEmptyOrNull ? 0xa00L : 0x500L;
            }
            // With null attributes, the attachment link is null, so loadImage receives null.
            chatMessageDoubtAttachmentLink = chatMessageAttributes != null ? chatMessageAttributes.getDoubtAttachmentLink() : null;
            // without an avatar the placeholder text is shown instead
            avatarVisibility = chatMessageUserIsUserAvatarEmptyOrNull ? View.GONE : View.VISIBLE;
            // The new-message marker is VISIBLE only when isNewMessage is true.
            newMessageVisibility = messageIsNewMessage ? View.VISIBLE : View.GONE;
            placeholderVisibility = chatMessageUserIsUserAvatarEmptyOrNull ? View.VISIBLE : View.GONE;
        } else {
            messageContent = null;
            chatMessageDoubtAttachmentLink = null;
            chatMessageUserAvatarSrc = null;
            chatMessageUserPlaceholderText = null;
            avatarVisibility = 0;
            newMessageVisibility = 0;
            messageHasAttributes = false;
            placeholderVisibility = 0;
        }
        // This is nonzero only when the message has attributes. The empty-or-null link test then
        // decides visibility: GONE when the link is empty or null, VISIBLE otherwise. Null
        // attributes count as not empty, which gives VISIBLE.
        long attributesDirty = 0x8L & dirtyFlags;
        int attachmentLinkVisibility;
        if (attributesDirty != 0) {
            boolean doubtAttachmentLinkIsEmptyOrNull;
            if (chatMessageAttributes != null) {
                doubtAttachmentLinkIsEmptyOrNull = chatMessageAttributes.isDoubtAttachmentLinkIsEmptyOrNull();
            } else {
                doubtAttachmentLinkIsEmptyOrNull = false;
            }
            if (attributesDirty != 0) {
                dirtyFlags |= doubtAttachmentLinkIsEmptyOrNull ? 0x20L : 0x10L;
            }
            if (doubtAttachmentLinkIsEmptyOrNull) {
                attachmentLinkVisibility = View.GONE;
            } else {
                attachmentLinkVisibility = View.VISIBLE;
            }
        } else {
            attachmentLinkVisibility = 0;
        }
        long bindDirty = dirtyFlags & 0x3L;
        // Example: a message with attributes and a non-empty link gives VISIBLE; with an empty
        // link it gives GONE; without attributes it gives GONE regardless of the link. When
        // nothing is dirty, the value stays 0 and is never applied.
        int attachmentVisibility = bindDirty != 0 ? messageHasAttributes ? attachmentLinkVisibility : View.GONE : 0;
        if (bindDirty != 0) {
            BindingAdapters.loadImage(this.avatarImage, chatMessageUserAvatarSrc);
            this.avatarImage.setVisibility(avatarVisibility);
            // senderName receives the message content, and messageText receives the sender's
            // placeholder text, which shows only when the avatar is empty or null.
            TextViewBindingAdapter.setText(this.senderName, messageContent);
            BindingAdapters.loadImage(this.attachmentImage, chatMessageDoubtAttachmentLink);
            this.attachmentImage.setVisibility(attachmentVisibility);
            // The container's visibility follows the new-message flag.
            this.container.setVisibility(newMessageVisibility);
            TextViewBindingAdapter.setText(this.messageText, chatMessageUserPlaceholderText);
            this.messageText.setVisibility(placeholderVisibility);
        }

    }

    // bit 0: message changed, bit 1: full rebind
    public long mDirtyFlags;

    public RowPrivateChatMessageItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills eleven slots from the root, using sViewsWithIds for slots 6 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private RowPrivateChatMessageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the message layout, 1 the container, 2 the avatar, 3 the pill message, 4 the
        // attachment, 5 the sender name, 9 the separator and 10 the title.
        this(bindingComponent, root, (AddaImageView) bindings[2], (TextView) bindings[5], (TextView) bindings[10], (AddaImageView) bindings[4], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[1], (TextView) bindings[3], (View) bindings[9]);
        // Set after the chained constructor returns. invalidateAll then narrows it to the
        // full-rebind bit 0x2.
        this.mDirtyFlags = -1L;
        BindingTags.clear(bindings);
        setRootTag(root);
        invalidateAll();
    }
}
