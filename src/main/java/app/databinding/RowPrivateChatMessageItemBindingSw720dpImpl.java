/*
 * Binds one private chat message to its row on large screens. setMessage stores the message and
 * marks bit 0x1, invalidateAll marks 0x2, and executeBindings copies and clears those flags. When
 * either is set, it reads the message, its sender and its attributes, then pushes text, images and
 * visibilities into the views. The sender's avatar decides between showing the avatar image and
 * the placeholder text, isNewMessage shows or hides the container, and the attachment image
 * appears only for messages with attributes and a non-empty attachment link.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.chat.ui.BindingAdapters;
import app.resources.ViewIds;

import com.cynerix.ivs.chat.repository.models.ChatMessageResponse;
import com.cynerix.ivs.chat.repository.models.MessageAttributes;
import com.cynerix.ivs.chat.repository.models.Sender;
import com.cynerix.ivs.uiwidget.addaimageview.AddaImageView;

public final class RowPrivateChatMessageItemBindingSw720dpImpl extends RowPrivateChatMessageItemBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These ids fill slots 6 to 10 of the eleven-slot array; the constructor also reads slots
        // 0 to 5, which do not appear here.
        sViewsWithIds.put(ViewIds.tvNewMEssage, 6);
        sViewsWithIds.put(ViewIds.replyPrivatelyTitle, 7);
        sViewsWithIds.put(ViewIds.chat_message_pill, 8);
        sViewsWithIds.put(ViewIds.view, 9);
        sViewsWithIds.put(ViewIds.chatMessageUser, 10);
    }

    /**
     * Bit 0x1 is a new message and 0x2 a full invalidate; other bits are only set on the local
     * copy during executeBindings.
     */
    public long mDirtyFlags;

    public RowPrivateChatMessageItemBindingSw720dpImpl(Object bindingComponent,
                                   View root,
                                   AddaImageView avatarImage,
                                   TextView messageText,
                                   TextView textView,
                                   AddaImageView attachmentImage,
                                   ConstraintLayout layout,
                                   ConstraintLayout container,
                                   TextView senderName,
                                   View view) {
        super(bindingComponent, root, avatarImage, messageText, textView, attachmentImage, layout, container,
                senderName, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites rather than ORs, but 0x2 alone still passes the 0x3 check, so the
            // next bind refreshes every view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 9 is the only one handled; setMessage uses the same id with
        // notifyPropertyChanged.
        if (9 == variableId) {
            setMessage((ChatMessageResponse) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMessage(@Nullable ChatMessageResponse Message) {
        // The field is written outside the lock; the 0x1 bit set next makes the following
        // executeBindings read it.
        this.chatMessage = Message;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so bits set while binding survive
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatMessageResponse Message = this.chatMessage;
        MessageAttributes messageAttributes = null;
        String messageContent;
        String messageSenderImg;
        String messageSenderName;
        String messageDoubtAttachment;
        int messageSenderVisibility;
        int messageIconVisibility;
        int messageSenderNameVisibility;
        boolean MessageHasAttributes;

        // Only a new message or an invalidate leads to reading the message; otherwise every view
        // keeps its current state.
        if ((dirtyFlags & 0x3L) != 0) {
            Sender messageSender;
            boolean message;
            if (Message != null) {
                // read Message.sender
                messageSender = Message.getSender();
                // read Message.attributes
                messageAttributes = Message.getAttributes();
                // read Message.isNewMessage
                message = Message.isNewMessage();
                // read Message.hasAttributes
                MessageHasAttributes = Message.hasAttributes();
                // read Message.content
                messageContent = Message.getContent();
            } else {
                // A null message binds as empty text, a visible avatar with no image, and the
                // placeholder text, container and attachment all GONE.
                messageContent = null;
                messageSender = null;
                messageAttributes = null;
                message = false;
                MessageHasAttributes = false;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (message) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // Bit 0x8 records that the message has attributes and later decides whether the
                // attachment link's emptiness is read at all.
                if (MessageHasAttributes) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            boolean MessageIsUserAvatarNull;
            // A message without a sender leaves the avatar flag false, so the avatar image is
            // shown with a null source and the placeholder text is hidden.
            if (messageSender != null) {
                // read MessageSender.avatarSrc
                messageSenderImg = messageSender.getAvatarSrc();
                // read MessageSender.userPlaceholderText
                messageSenderName = messageSender.getUserPlaceholderText();
                // read MessageSender.isUserAvatarIsEmptyOrNull
                MessageIsUserAvatarNull = messageSender.isUserAvatarIsEmptyOrNull();
            } else {
                messageSenderImg = null;
                messageSenderName = null;
                MessageIsUserAvatarNull = false;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (MessageIsUserAvatarNull) {
                    dirtyFlags |= 0xA00L;
                } else {
                    dirtyFlags |= 0x500L;
                }
            }

            // read MessageAttributes.doubtAttachmentLink
            messageDoubtAttachment = messageAttributes != null ? messageAttributes.getDoubtAttachmentLink() : null;
            // read MessageIsUserAvatarNull ? View.GONE : View.VISIBLE
            messageSenderVisibility = ((MessageIsUserAvatarNull) ? (View.GONE) : (View.VISIBLE));
            // read message ? View.VISIBLE : View.GONE
            messageIconVisibility = ((message) ? (View.VISIBLE) : (View.GONE));
            // read MessageIsUserAvatarNull ? View.VISIBLE : View.GONE
            messageSenderNameVisibility = ((MessageIsUserAvatarNull) ? (View.VISIBLE) : (View.GONE));
        } else {
            messageContent = null;
            messageDoubtAttachment = null;
            messageSenderImg = null;
            messageSenderName = null;
            messageSenderVisibility = 0;
            messageIconVisibility = 0;
            MessageHasAttributes = false;
            messageSenderNameVisibility = 0;
        }

        int messageDoubtAttachmentVisibility1;
        // Entered only when the message has attributes; if the attributes object is null, the
        // emptiness flag stays false and the result is VISIBLE.
        if ((dirtyFlags & 0x8L) != 0) {
            boolean MessageIsDoubtAttachmentLinkIsEmptyOrNull = false;
            if (messageAttributes != null) {
                // read MessageAttributes.isDoubtAttachmentLinkIsEmptyOrNull
                MessageIsDoubtAttachmentLinkIsEmptyOrNull = messageAttributes.isDoubtAttachmentLinkIsEmptyOrNull();
            }
            if ((dirtyFlags & 0x8L) != 0) {
                if (MessageIsDoubtAttachmentLinkIsEmptyOrNull) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // read MessageIsDoubtAttachmentLinkIsEmptyOrNull ? View.GONE : View.VISIBLE
            messageDoubtAttachmentVisibility1 = ((MessageIsDoubtAttachmentLinkIsEmptyOrNull) ? (View.GONE) : (View.VISIBLE));
        } else {
            messageDoubtAttachmentVisibility1 = 0;
        }

        // Example: attributes present with a non-empty link make the attachment VISIBLE; without
        // attributes it is GONE whatever the link holds.
        if ((dirtyFlags & 0x3L) != 0) {
            // read MessageHasAttributes ? messageDoubtAttachmentVisibility1 : View.GONE
            int messageDoubtAttachmentVisibility = ((MessageHasAttributes) ? (messageDoubtAttachmentVisibility1) : (View.GONE));
            // The avatar and attachment images load through the same adapter, each with a possibly
            // null source.
            BindingAdapters.loadImage(this.avatarImage, messageSenderImg);
            this.avatarImage.setVisibility(messageSenderVisibility);
            // The senderName view receives the message content, and the messageText view below
            // receives the sender's placeholder text.
            TextViewBindingAdapter.setText(this.senderName, messageContent);
            BindingAdapters.loadImage(this.attachmentImage, messageDoubtAttachment);
            this.attachmentImage.setVisibility(messageDoubtAttachmentVisibility);
            // The container is visible only when isNewMessage is true.
            this.container.setVisibility(messageIconVisibility);
            TextViewBindingAdapter.setText(this.messageText, messageSenderName);
            // The placeholder text is visible exactly when the avatar image is GONE, since both
            // follow the same avatar flag.
            this.messageText.setVisibility(messageSenderNameVisibility);
        }
    }

    public RowPrivateChatMessageItemBindingSw720dpImpl(DataBindingComponent bindingComponent, View root) {
        // Asks for eleven slots, indices 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private RowPrivateChatMessageItemBindingSw720dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 9 supplies the view argument and slot 10 the textView argument; slots 6 to 8 are
        // filled by mapBindings but not passed to the parent.
        this(bindingComponent, root, (AddaImageView) bindings[2], (TextView) bindings[5], (TextView) bindings[10], (AddaImageView) bindings[4], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[1], (TextView) bindings[3], (View) bindings[9]);
        // The -1 is replaced by invalidateAll, which sets 0x2 so the first bind fills every view.
        this.mDirtyFlags = -1L;
        BindingTags.clear(bindings);
        setRootTag(root);
        invalidateAll();
    }
}
