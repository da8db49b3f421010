/*
 * Binds a pinned chat message row from a ChatMessageResponse. It loads the doubt attachment link
 * into attachmentImage and sets the visibility of both attachmentImage and avatarImage. setMessage
 * sets bit 0x1 and invalidateAll sets bit 0x2, and executeBindings reads the message when either
 * is set. Inside the pass, extra bits act as branch markers: whether the message has attributes
 * decides whether the two link-emptiness checks run at all. A message without attributes hides
 * both images.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.chat.ui.BindingAdapters;
import app.resources.ViewIds;

import com.cynerix.ivs.chat.repository.models.ChatMessageResponse;

public final class RowChatPinMessageItemBindingSw720dpImpl extends RowChatPinMessageItemBinding  {

    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // chat_icon and chatMessage are found by id in slots 3 and 4; slots 0 to 2 come from
        // binding tags.
        viewIds.put(ViewIds.chat_icon, 3);
        viewIds.put(ViewIds.chatMessage, 4);
    }
    public long mDirtyFlags = -1L;

    public RowChatPinMessageItemBindingSw720dpImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Five slots. Slot 4 becomes the base class's TextView, and slot 3 is not passed on.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }
    private RowChatPinMessageItemBindingSw720dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[4]
            , (com.cynerix.ivs.uiwidget.addaimageview.AddaImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.attachmentImage.setTag(null);
        this.avatarImage.setTag(null);
        this.messageContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit; together with the message bit it forms the 0x3
                // mask used throughout executeBindings.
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 9 is the message variable, the same id setMessage notifies; any other id returns
        // false.
        if (9 == variableId) {
            setMessage((com.cynerix.ivs.chat.repository.models.ChatMessageResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setMessage(@Nullable ChatMessageResponse Message) {
        this.message = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // When a branch below is skipped, its value keeps the default of false, 0 or null, and 0
        // equals View.VISIBLE. The final visibilities are applied only under 0x3.
        boolean messageHasAttributes = false;
        boolean attributesisDoubtAttachmentLinkIsEmptyOrNull = false;
        int attributesisDoubtAttachmentLinkIsEmptyOrNullVISIBLEGONE = 0;
        int messageHasAttachmentlinkVISIBLEGONE = 0;
        int attributesisAttachmentLinkIsEmptyOrNullGONEVISIBLE = 0;
        boolean attributesisAttachmentLinkIsEmptyOrNull = false;
        java.lang.String attributesDoubtAttachmentLink = null;
        com.cynerix.ivs.chat.repository.models.ChatMessageResponse message = this.message;
        com.cynerix.ivs.chat.repository.models.MessageAttributes attributes = null;
        int messageHasDoubtAttachmentlinkVISIBLEGONE = 0;

        // With a null message, attributes stays null and hasAttributes stays false.
        if ((dirtyFlags & 0x3L) != 0) {
                if (message != null) {
                    // read message.attributes
                    attributes = message.getAttributes();
                    // read message.hasAttributes
                    messageHasAttributes = message.hasAttributes();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(messageHasAttributes) {
                        // 0x28 turns on the two checks guarded by 0x20 and 0x8 below. Without
                        // attributes, 0x14 is set instead and both checks are skipped.
                        dirtyFlags |= 0x28L;
                    }
                    else {
                        dirtyFlags |= 0x14L;
                    }
                }


                // The doubt link is read whenever attributes exist, even if hasAttributes is
                // false, so loadImage can receive a link while the image stays hidden.
                if (attributes != null) {
                    // read message.attributes.doubtAttachmentLink
                    attributesDoubtAttachmentLink = attributes.getDoubtAttachmentLink();
                }
        }

        // Example: with attributes whose doubt link is empty or null this yields GONE, and a
        // non-empty link yields VISIBLE. Null attributes leave the flag false, which gives
        // VISIBLE.
        if ((dirtyFlags & 0x20L) != 0) {

                if (attributes != null) {
                    // read message.attributes.doubtAttachmentLinkIsEmptyOrNull
                    attributesisDoubtAttachmentLinkIsEmptyOrNull = attributes.isDoubtAttachmentLinkIsEmptyOrNull();
                }
                if((dirtyFlags & 0x20L) != 0) {
                    if(attributesisDoubtAttachmentLinkIsEmptyOrNull) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }


                // read message.attributes.doubtAttachmentLinkIsEmptyOrNull ? View.GONE : View.VISIBLE
                attributesisDoubtAttachmentLinkIsEmptyOrNullVISIBLEGONE = ((attributesisDoubtAttachmentLinkIsEmptyOrNull) ? (View.GONE) : (View.VISIBLE));
        }

        // The same rule applied to the attachment link; its result drives avatarImage, not
        // attachmentImage.
        if ((dirtyFlags & 0x8L) != 0) {

                if (attributes != null) {
                    // read message.attributes.attachmentLinkIsEmptyOrNull
                    attributesisAttachmentLinkIsEmptyOrNull = attributes.isAttachmentLinkIsEmptyOrNull();
                }
                if((dirtyFlags & 0x8L) != 0) {
                    if(attributesisAttachmentLinkIsEmptyOrNull) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }


                // read message.attributes.attachmentLinkIsEmptyOrNull ? View.GONE : View.VISIBLE
                attributesisAttachmentLinkIsEmptyOrNullGONEVISIBLE = ((attributesisAttachmentLinkIsEmptyOrNull) ? (View.GONE) : (View.VISIBLE));
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // Without attributes both images are GONE, whatever the skipped link checks would have
            // given.
            if(messageHasAttributes) {
                messageHasAttachmentlinkVISIBLEGONE = attributesisAttachmentLinkIsEmptyOrNullGONEVISIBLE;
            }
            else {
                messageHasAttachmentlinkVISIBLEGONE = View.GONE;
            }
            if(messageHasAttributes) {
                messageHasDoubtAttachmentlinkVISIBLEGONE = attributesisDoubtAttachmentLinkIsEmptyOrNullVISIBLEGONE;
            }
            else {
                messageHasDoubtAttachmentlinkVISIBLEGONE = View.GONE;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // loadImage runs on every message change or invalidation, even with a null link,
            // before the visibilities are set.
            BindingAdapters.loadImage(this.attachmentImage, attributesDoubtAttachmentLink);
            this.attachmentImage.setVisibility(messageHasDoubtAttachmentlinkVISIBLEGONE);
            this.avatarImage.setVisibility(messageHasAttachmentlinkVISIBLEGONE);
        }
    }
}
