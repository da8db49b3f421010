/*
 * Binds the same message fields to the same row views, by the same steps, as ChatMessageBinding.
 * setMessage or invalidateAll mark mDirtyFlags under the lock and request a rebind.
 * executeBindings snapshots the flags, reads the sender and attributes once, and sets image
 * sources, placeholder text and five visibilities. Views come from RowChatMessageItemBinding,
 * filled from the array that mapBindings builds.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.chat.ui.BindingAdapters;
import app.resources.ViewIds;

import com.cynerix.ivs.chat.repository.models.ChatMessageResponse;
import com.cynerix.ivs.chat.repository.models.MessageAttributes;
import com.cynerix.ivs.chat.repository.models.Sender;
import com.cynerix.ivs.uiwidget.addaimageview.AddaImageView;

public final class ChatSenderMessageBinding extends RowChatMessageItemBinding  {

    /**
     * Slots 6 and 7 hold views located by id instead of by binding tag; only slot 7 is handed to
     * the superclass, as its TextView argument.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.tvNewMEssage, 6);
        sViewsWithIds.put(ViewIds.chatMessage, 7);
    }
    /**
     * Nonzero means work is pending. All bits are set at first, the constructor's invalidateAll
     * changes that to 0x2, and each executeBindings resets it to 0 under the lock.
     */
    public long mDirtyFlags = -1L;

    public ChatSenderMessageBinding(DataBindingComponent bindingComponent, View root) {
        // Requests 8 slots: tagged views fill their tag positions and the two ids above fill 6 and
        // 7 before the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ChatSenderMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AddaImageView) bindings[2]
            , (TextView) bindings[7]
            , (AddaImageView) bindings[5]
            , (AppCompatImageView) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[3]
            );
        // The binding tags have done their job once the array exists, so they are cleared; the
        // root is then tagged with this binding, and a full first pass is queued.
        this.avatarImage.setTag(null);
        this.attachmentImage.setTag(null);
        this.statusIcon.setTag(null);
        this.bubbleLayout.setTag(null);
        this.containerLayout.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 outright is enough: a full invalidation already covers whatever a
                // pending 0x1 would have refreshed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true between any setter or invalidation and the next executeBindings,
            // including right after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for every id except 9; passing a non-ChatMessageResponse for id 9 throws
        // at the cast.
        boolean variableSet = true;
        // 9 is the id of the message variable
        if (9 == variableId) {
            setMessage((ChatMessageResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessage(ChatMessageResponse Message) {
        // Writing the field before raising 0x1 inside the lock means the pass that consumes that
        // bit reads this message.
        this.message = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 9, then schedules the binding pass instead of updating
        // views on this call.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so edits made inside an already bound message never
        // trigger a rebind on their own.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags together means a setMessage that arrives mid-pass
            // leaves a new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatMessageResponse message = this.message;
        MessageAttributes attributes = null;
        Sender messageSender = null;
        boolean messageIsNewMessage = false;
        boolean messageHasAttributes = false;
        boolean messageSenderUserAvatarIsEmptyOrNull = false;
        boolean messageAttributesDoubtAttachmentLinkIsEmptyOrNull = false;
        boolean messageAttributesIsAttachmentLinkIsEmptyOrNull = false;
        String messageAttributesDoubtAttachmentLink = null;
        String messageSenderAvatarSrc = null;
        String messageSenderUserPlaceholderText = null;
        int messageIsNewMessageViewVISIBLEViewGONE = 0;
        int messageSenderUserAvatarIsEmptyOrNullViewVISIBLEViewGONE = 0;
        int messageSenderUserAvatarIsEmptyOrNullViewGONEViewVISIBLE = 0;
        int messageAttributesDoubtAttachmentLinkIsEmptyOrNullViewGONEViewVISIBLE = 0;
        int messageAttributesIsAttachmentLinkIsEmptyOrNullViewGONEViewVISIBLE = 0;
        int attachmentImageVisibility = 0;
        int statusIconVisibility = 0;

        // 0x1 marks a new message, 0x2 a full invalidation; the higher bits record which branch was taken
        if ((dirtyFlags & 0x3L) != 0) {

                // A null message leaves every flag false: the avatar shows with nothing loaded,
                // and the text, attachment image, status icon and container are GONE.
                if (message != null) {
                    // read message.sender
                    messageSender = message.getSender();
                    // read message.attributes
                    attributes = message.getAttributes();
                    // read message.isNewMessage
                    messageIsNewMessage = message.isNewMessage();
                    // read message.hasAttributes
                    messageHasAttributes = message.hasAttributes();
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (messageIsNewMessage) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (messageHasAttributes) {
                            // Example: hasAttributes true ORs in 0x28, which sets 0x20 and 0x8 so
                            // both link blocks below run; false ORs in 0x14, so both are skipped.
                            dirtyFlags |= 0x28L;
                    }
                    else {
                            dirtyFlags |= 0x14L;
                    }
                }

                // A missing sender keeps the avatar visible with a null source and hides the
                // placeholder text, because the empty flag stays false.
                if (messageSender != null) {
                    // read message.sender.avatarSrc
                    messageSenderAvatarSrc = messageSender.getAvatarSrc();
                    // read message.sender.userPlaceholderText
                    messageSenderUserPlaceholderText = messageSender.getUserPlaceholderText();
                    // read message.sender.userAvatarIsEmptyOrNull
                    messageSenderUserAvatarIsEmptyOrNull = messageSender.isUserAvatarIsEmptyOrNull();
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (messageSenderUserAvatarIsEmptyOrNull) {
                            dirtyFlags |= 0x8800L;
                    }
                    else {
                            dirtyFlags |= 0x4400L;
                    }
                }

                    // read message.attributes.doubtAttachmentLink
                    messageAttributesDoubtAttachmentLink = ((attributes != null) ? (attributes.getDoubtAttachmentLink()) : (null));
                    // read message.isNewMessage ? View.VISIBLE : View.GONE
                    messageIsNewMessageViewVISIBLEViewGONE = ((messageIsNewMessage) ? (View.VISIBLE) : (View.GONE));
                    // read message.sender.userAvatarIsEmptyOrNull ? View.VISIBLE : View.GONE
                    messageSenderUserAvatarIsEmptyOrNullViewVISIBLEViewGONE = ((messageSenderUserAvatarIsEmptyOrNull) ? (View.VISIBLE) : (View.GONE));
                    // read message.sender.userAvatarIsEmptyOrNull ? View.GONE : View.VISIBLE
                    messageSenderUserAvatarIsEmptyOrNullViewGONEViewVISIBLE = ((messageSenderUserAvatarIsEmptyOrNull) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Null attributes here mean the doubt link is treated as present, giving a VISIBLE
            // attachment image loaded with null.
            if(attributes != null) {
                // read message.attributes.doubtAttachmentLinkIsEmptyOrNull
                messageAttributesDoubtAttachmentLinkIsEmptyOrNull = attributes.isDoubtAttachmentLinkIsEmptyOrNull();
            }
            if ((dirtyFlags & 0x20L) != 0) {
                if (messageAttributesDoubtAttachmentLinkIsEmptyOrNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read message.attributes.doubtAttachmentLinkIsEmptyOrNull ? View.GONE : View.VISIBLE
                messageAttributesDoubtAttachmentLinkIsEmptyOrNullViewGONEViewVISIBLE = ((messageAttributesDoubtAttachmentLinkIsEmptyOrNull) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x8L) != 0) {

                // For an empty or null attachment link the status icon becomes GONE, for any other
                // link VISIBLE, but only once hasAttributes allowed this block.
                if(attributes != null) {
                    // read message.attributes.attachmentLinkIsEmptyOrNull
                    messageAttributesIsAttachmentLinkIsEmptyOrNull = attributes.isAttachmentLinkIsEmptyOrNull();
                }
                if ((dirtyFlags & 0x8L) != 0) {
                    if (messageAttributesIsAttachmentLinkIsEmptyOrNull) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                    // read message.attributes.attachmentLinkIsEmptyOrNull ? View.GONE : View.VISIBLE
                    messageAttributesIsAttachmentLinkIsEmptyOrNullViewGONEViewVISIBLE = ((messageAttributesIsAttachmentLinkIsEmptyOrNull) ? (View.GONE) : (View.VISIBLE));
        }

        // The status icon follows the attachment link and the attachment image follows the doubt
        // link; both fall back to GONE when the message has no attributes.
        if ((dirtyFlags & 0x3L) != 0) {

                // read message.hasAttributes ? (message.attributes.attachmentLinkIsEmptyOrNull ? View.GONE : View.VISIBLE) : View.GONE
                statusIconVisibility = ((messageHasAttributes) ? (messageAttributesIsAttachmentLinkIsEmptyOrNullViewGONEViewVISIBLE) : (View.GONE));
                // read message.hasAttributes ? (message.attributes.doubtAttachmentLinkIsEmptyOrNull ? View.GONE : View.VISIBLE) : View.GONE
                attachmentImageVisibility = ((messageHasAttributes) ? (messageAttributesDoubtAttachmentLinkIsEmptyOrNullViewGONEViewVISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Every view update waits for bit 0x1 or 0x2, so a pass with neither bit leaves the
            // row as it is.
            BindingAdapters.loadImage(this.avatarImage, messageSenderAvatarSrc);
            this.avatarImage.setVisibility(messageSenderUserAvatarIsEmptyOrNullViewGONEViewVISIBLE);
            BindingAdapters.loadImage(this.attachmentImage, messageAttributesDoubtAttachmentLink);
            this.attachmentImage.setVisibility(attachmentImageVisibility);
            this.statusIcon.setVisibility(statusIconVisibility);
            this.containerLayout.setVisibility(messageIsNewMessageViewVISIBLEViewGONE);
            // Its visibility is the inverse of the avatar's: the text shows only when the avatar
            // is empty or null.
            TextViewBindingAdapter.setText(this.timeText, messageSenderUserPlaceholderText);
            this.timeText.setVisibility(messageSenderUserAvatarIsEmptyOrNullViewVISIBLEViewGONE);
        }
    }
}
