/*
 * Fills one chat row from a ChatMessageResponse: the sender's avatar image or placeholder text, an
 * optional attachment image and status icon, and a container shown only for new messages.
 * setMessage and invalidateAll set bits in mDirtyFlags under the object's lock and ask the data
 * binding runtime to rebind. executeBindings later takes and clears those bits, reads the message
 * once, works out each visibility and pushes the results to the views. The view fields live in
 * RowChatMessageItemBinding and are filled from the array that mapBindings returns.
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

public final class ChatMessageBinding extends RowChatMessageItemBinding  {

    /**
     * Places the two views that are found by id rather than by binding tag into fixed slots 6 and
     * 7 of the bindings array; slot 7 becomes the TextView passed second to the superclass.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.tvNewMEssage, 6);
        sViewsWithIds.put(ViewIds.chatMessage, 7);
    }
    /**
     * Guarded by this object's lock, and any nonzero value means a rebind is pending. It starts
     * with every bit set until the constructor's invalidateAll replaces it with 0x2, and
     * executeBindings resets it to 0.
     */
    public long mDirtyFlags = -1L;

    public ChatMessageBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree into an 8-slot array, with tagged views at their tag
        // index and the ids above at 6 and 7; the private constructor then casts each slot to its
        // view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ChatMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AddaImageView) bindings[2]
            , (TextView) bindings[7]
            , (AddaImageView) bindings[5]
            , (AppCompatImageView) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to locate these views, then ties the root to this
        // binding. invalidateAll comes last, so the first pass fills every view even if setMessage
        // is never called.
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
                // Assigns rather than ORs, so a pending 0x1 is dropped; nothing is lost, because
                // 0x2 alone makes executeBindings rebuild every view from the current message.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as the writers so it sees flags set on other threads; it
            // returns true from construction until the first executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any id other than 9 leaves the binding untouched and returns false, so the caller learns
        // this layout has no such variable; a value of the wrong type for id 9 fails at the cast
        // with ClassCastException.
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
        // The field is written before the flag is raised inside the lock, so a binding pass that
        // later takes the lock and sees 0x1 also sees this message.
        this.message = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 9 are told first; requestRebind then schedules executeBindings
        // rather than touching the views here.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because the message is held as a plain field, not an observable one:
        // changing its sender or attributes after binding updates nothing until setMessage or
        // invalidateAll runs again.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock: a setMessage that arrives while the views are
            // being updated sets a fresh bit and requests another pass instead of being wiped out.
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

                // With a null message every flag below stays false. The avatar then shows with a
                // null source, and the placeholder text, attachment image, status icon and
                // container are all GONE.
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
                            // These bits gate the two attribute blocks below. 0x28 contains 0x20
                            // and 0x8, so both link checks run; 0x14 contains neither, so both are
                            // skipped and the later hasAttributes test gives GONE anyway.
                            dirtyFlags |= 0x28L;
                    }
                    else {
                            dirtyFlags |= 0x14L;
                    }
                }

                // Without a sender, the avatar source and placeholder text stay null and the empty
                // flag stays false, so the avatar view stays visible with nothing loaded and the
                // text view is hidden.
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

            // If hasAttributes was true but getAttributes returned null, the doubt link counts as
            // not empty, so the attachment image becomes VISIBLE with a null source.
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

                // Bit 0x8 is set only when hasAttributes was true. The status icon then ends up
                // GONE for an empty or null attachment link and VISIBLE otherwise.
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

        // Worked case: with attributes present, a doubt link present and an empty attachment link,
        // the attachment image is VISIBLE and the status icon GONE; with no attributes both are
        // GONE, whatever the links hold.
        if ((dirtyFlags & 0x3L) != 0) {

                // read message.hasAttributes ? (message.attributes.attachmentLinkIsEmptyOrNull ? View.GONE : View.VISIBLE) : View.GONE
                statusIconVisibility = ((messageHasAttributes) ? (messageAttributesIsAttachmentLinkIsEmptyOrNullViewGONEViewVISIBLE) : (View.GONE));
                // read message.hasAttributes ? (message.attributes.doubtAttachmentLinkIsEmptyOrNull ? View.GONE : View.VISIBLE) : View.GONE
                attachmentImageVisibility = ((messageHasAttributes) ? (messageAttributesDoubtAttachmentLinkIsEmptyOrNullViewGONEViewVISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Views are touched only when 0x1 or 0x2 was set; loadImage receives the source even
            // when it is null.
            BindingAdapters.loadImage(this.avatarImage, messageSenderAvatarSrc);
            this.avatarImage.setVisibility(messageSenderUserAvatarIsEmptyOrNullViewGONEViewVISIBLE);
            BindingAdapters.loadImage(this.attachmentImage, messageAttributesDoubtAttachmentLink);
            this.attachmentImage.setVisibility(attachmentImageVisibility);
            this.statusIcon.setVisibility(statusIconVisibility);
            this.containerLayout.setVisibility(messageIsNewMessageViewVISIBLEViewGONE);
            // The placeholder text shows only when the sender's avatar is empty or null, the exact
            // opposite of the avatar image's visibility.
            TextViewBindingAdapter.setText(this.timeText, messageSenderUserPlaceholderText);
            this.timeText.setVisibility(messageSenderUserAvatarIsEmptyOrNullViewVISIBLEViewGONE);
        }
    }
}
