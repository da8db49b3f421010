/*
 * Binds one chat message to its row. setMessage stores the message, marks bit 0x1 and requests a
 * rebind; invalidateAll marks bit 0x2 and forces the same full pass. executeBindings then reads
 * the sender and attributes to load the avatar and attachment images, set the placeholder text and
 * pick each view's visibility. Higher bits exist only inside one executeBindings run, where they
 * gate the attribute lookups. Setters and the binding pass touch the shared dirty field under the
 * object's lock.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.chat.ui.BindingAdapters;

import com.cynerix.ivs.chat.repository.models.ChatMessageResponse;
import com.cynerix.ivs.chat.repository.models.MessageAttributes;
import com.cynerix.ivs.chat.repository.models.Sender;
import com.cynerix.ivs.uiwidget.addaimageview.AddaImageView;

public final class ChatMessageItemBinding extends RowChatMessageItemBinding {

    /**
     * Maps view ids to slots in the bindings array for views found by id rather than by binding
     * tag; only slots 6 and 7 are filled this way.
     */
    public static final android.util.SparseIntArray viewIds;
    static {
        viewIds = new android.util.SparseIntArray();
        viewIds.put(app.resources.ViewIds.tvNewMEssage, 6);
        viewIds.put(app.resources.ViewIds.chatMessage, 7);
    }

    /**
     * Pending-change bits: 0x1 means a new message was set and 0x2 means everything is invalid;
     * zero means the views already match the current message.
     */
    public long dirtyFlags;

    public ChatMessageItemBinding(final android.view.View root, final androidx.databinding.DataBindingComponent bindingComponent) {
        // mapBindings scans the view tree into an eight-slot array, then the private constructor
        // hands typed slots to the superclass.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 8, null, viewIds));
    }

    private ChatMessageItemBinding(final View root, final DataBindingComponent bindingComponent, final Object[] bindings) {
        // Each cast must match the view actually found at that slot, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, (AddaImageView) bindings[2], (TextView) bindings[7], (AddaImageView) bindings[5],
                (AppCompatImageView) bindings[4], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[1], (TextView) bindings[3]);
        // Every bit is set until invalidateAll below narrows the flags to 0x2, so
        // hasPendingBindings reports true in between.
        dirtyFlags = -1L;
        // Removes the binding tags that mapBindings used to locate these views.
        this.avatarImage.setTag(null);
        this.attachmentImage.setTag(null);
        this.statusIcon.setTag(null);
        this.bubbleLayout.setTag(null);
        this.containerLayout.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        // Schedules a first full pass, so the row is filled even if setMessage is never called;
        // with a null message every flag stays false and the container ends up GONE.
        invalidateAll();
    }

    @Override
    public final void setMessage(@androidx.annotation.Nullable final com.cynerix.ivs.chat.repository.models.ChatMessageResponse message) {
        // Stored before the dirty bit is set, so the rebind requested below sees this message.
        this.message = message;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Property id 9 is the same id that setVariable routes to setMessage.
        notifyPropertyChanged(9);
        super.requestRebind();
        return;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the shared flags in one locked step, so a setMessage that
            // arrives mid-pass marks the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChatMessageResponse message = this.message;
        Sender messageSender = null;
        MessageAttributes messageAttributes = null;
        boolean messageIsNewMessage = false;
        boolean messageHasAttributes = false;
        boolean senderIsUserAvatarIsEmptyOrNull = false;
        boolean messageAttributesDoubtAttachmentLinkIsEmptyOrNull = false;
        boolean messageAttributesAttachmentLinkIsEmptyOrNull = false;
        String messageSenderAvatarSrc = null;
        String messageSenderUserPlaceholderText = null;
        String messageAttributesDoubtAttachmentLink = null;
        int newMessageVisibility = 0;
        int avatarVisibility = 0;
        int placeholderVisibility = 0;
        int doubtAttachmentVisibility = 0;
        int attachmentLinkVisibility = 0;
        int statusIconVisibility = 0;
        int effectiveVisibility = 0;
        // Either a new message (0x1) or invalidateAll (0x2) triggers recomputing every value; with
        // a null message all booleans stay false and all strings stay null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (message != null) {
                messageSender = message.getSender();
                messageAttributes = message.getAttributes();
                messageIsNewMessage = message.isNewMessage();
                messageHasAttributes = message.hasAttributes();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (messageIsNewMessage) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (messageHasAttributes) {
                    // 0x28 sets bits 0x8 and 0x20, which open the attachment-link and doubt-link
                    // blocks below; 0x14 sets only bits that no block here reads, so without
                    // attributes neither link is checked.
                    dirtyFlags |= 0x28L;
                } else {
                    dirtyFlags |= 0x14L;
                }
            }
            if (messageSender != null) {
                messageSenderAvatarSrc = messageSender.getAvatarSrc();
                messageSenderUserPlaceholderText = messageSender.getUserPlaceholderText();
                senderIsUserAvatarIsEmptyOrNull = messageSender.isUserAvatarIsEmptyOrNull();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (senderIsUserAvatarIsEmptyOrNull) {
                    dirtyFlags |= 0x8800L;
                } else {
                    dirtyFlags |= 0x4400L;
                }
            }
            if (messageAttributes != null) {
                messageAttributesDoubtAttachmentLink = messageAttributes.getDoubtAttachmentLink();
            }
            if (messageIsNewMessage) {
                newMessageVisibility = View.VISIBLE;
            } else {
                newMessageVisibility = View.GONE;
            }
            // the placeholder text replaces the avatar when the sender has none
            if (senderIsUserAvatarIsEmptyOrNull) {
                placeholderVisibility = View.VISIBLE;
                avatarVisibility = View.GONE;
            } else {
                placeholderVisibility = View.GONE;
                avatarVisibility = View.VISIBLE;
            }
        }
        // Runs only when the message has attributes. Example: a doubt link that is empty or null
        // yields GONE here, which the effective visibility below passes on to the attachment
        // image.
        if ((dirtyFlags & 0x20L) != 0) {
            if (messageAttributes != null) {
                messageAttributesDoubtAttachmentLinkIsEmptyOrNull = messageAttributes.isDoubtAttachmentLinkIsEmptyOrNull();
            }
            if ((dirtyFlags & 0x20L) != 0) {
                if (messageAttributesDoubtAttachmentLinkIsEmptyOrNull) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if (messageAttributesDoubtAttachmentLinkIsEmptyOrNull) {
                doubtAttachmentVisibility = View.GONE;
            } else {
                doubtAttachmentVisibility = View.VISIBLE;
            }
        }
        // Runs only when the message has attributes; an empty or null attachment link hides the
        // status icon, any other link shows it.
        if ((dirtyFlags & 0x8L) != 0) {
            if (messageAttributes != null) {
                messageAttributesAttachmentLinkIsEmptyOrNull = messageAttributes.isAttachmentLinkIsEmptyOrNull();
            }
            if ((dirtyFlags & 0x8L) != 0) {
                if (messageAttributesAttachmentLinkIsEmptyOrNull) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if (messageAttributesAttachmentLinkIsEmptyOrNull) {
                attachmentLinkVisibility = View.GONE;
            } else {
                attachmentLinkVisibility = View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Without attributes both views are forced to GONE, because the link checks never ran
            // and their default of 0 equals View.VISIBLE.
            statusIconVisibility = messageHasAttributes ? attachmentLinkVisibility : View.GONE;
            effectiveVisibility = messageHasAttributes ? doubtAttachmentVisibility : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All views are written together whenever 0x1 or 0x2 was pending; loadImage receives a
            // null source when the message or its sender is null.
            BindingAdapters.loadImage(this.avatarImage, messageSenderAvatarSrc);
            this.avatarImage.setVisibility(avatarVisibility);
            BindingAdapters.loadImage(this.attachmentImage, messageAttributesDoubtAttachmentLink);
            this.attachmentImage.setVisibility(effectiveVisibility);
            this.statusIcon.setVisibility(statusIconVisibility);
            // The container's visibility follows the new-message flag, so a message that is not
            // new hides it.
            this.containerLayout.setVisibility(newMessageVisibility);
            // timeText gets the sender's placeholder text and, per the visibility chosen above, is
            // shown only when the sender's avatar is empty or null.
            TextViewBindingAdapter.setText(this.timeText, messageSenderUserPlaceholderText);
            this.timeText.setVisibility(placeholderVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including the all-ones value set at construction.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x2 alone already forces the full pass and makes
                // any other pending bit redundant.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, @androidx.annotation.Nullable final java.lang.Object variable)  {
        boolean variableSet = true;
        // Only id 9 is handled; any other id returns false, telling the caller that the variable
        // does not belong to this layout.
        if (9 == variableId) {
            setMessage((com.cynerix.ivs.chat.repository.models.ChatMessageResponse) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final java.lang.Object object, final int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }
}
