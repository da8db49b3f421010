/*
 * Binds a pinned chat message row. setMessage keeps the ChatMessageResponse, raises dirty bit 0x1
 * and asks for a rebind. executeBindings then reads the message attributes, loads the doubt
 * attachment link into attachmentImage, and sets the visibility of attachmentImage and
 * avatarImage. Each image's visibility comes from whether a different link is empty. All reads and
 * writes of mDirtyFlags happen under the object's lock. The constructor finishes with
 * invalidateAll, so a fresh row is bound even before any message is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.chat.ui.BindingAdapters;
import app.resources.ViewIds;

import com.cynerix.ivs.chat.repository.models.ChatMessageResponse;
import com.cynerix.ivs.chat.repository.models.MessageAttributes;
import com.cynerix.ivs.uiwidget.addaimageview.AddaImageView;

public final class RowChatPinMessageItemBindingImpl extends RowChatPinMessageItemBinding  {

    /**
     * chat_icon and chatMessage take slots 3 and 4; only slot 4 reaches the parent constructor, as
     * the message text view.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.chat_icon, 3);
        sViewsWithIds.put(ViewIds.chatMessage, 4);
    }

    public RowChatPinMessageItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Five slots are filled: by id for the two entries above, and by binding tag for slots 0
        // to 2, whose tags are cleared below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private RowChatPinMessageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[4]
            , (AddaImageView) bindings[2]
            , (AppCompatImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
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
                // Overwrites the flags with 0x2, which is enough because executeBindings treats
                // 0x1 and 0x2 alike through the 0x3 mask.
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
        // Only id 9 is recognised; for any other id the method returns false without changing
        // state.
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
        this.message = Message;
        synchronized(this) {
            // The OR leaves a pending invalidation bit in place alongside the new message bit.
            mDirtyFlags |= 0x1L;
        }
        // The property notification goes out before the rebind request, while the views still show
        // the old message.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and resetting the flags together keeps concurrent setMessage calls from being
        // lost; they simply trigger another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean hasAttributes = false;
        java.lang.String doubtAttachLink = null;
        int message_avatarMessageAttributes = 0;
        int isAttachmentLinkIsEmptyOrNullMessageAttributesAttachmentImageAndroidxDatabindingViewDataBindingIfMessageAttributes2 = 0;
        boolean isAttachmentLinkIsEmptyOrNull = false;
        ChatMessageResponse message = this.message;
        MessageAttributes messageAttributes = null;
        boolean messageAttributes2 = false;

        // A null message leaves attributes null and hasAttributes false, which drives both images
        // to GONE further down.
        if ((dirtyFlags & 0x3L) != 0) {



                // read message.attributes
                messageAttributes = ((message != null) ? message.getAttributes() : null);
                // read message.hasAttributes()
                hasAttributes = ((message != null) ? message.hasAttributes() : false);
            // hasAttributes decides which checks run: true enables 0x8 and 0x20 below, false sets
            // only 0x4 and 0x10, which nothing reads.
            if((dirtyFlags & 0x3L) != 0) {
                if(hasAttributes) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }
                // read message.attributes.doubtAttachmentLink
                doubtAttachLink = ((messageAttributes != null) ? messageAttributes.getDoubtAttachmentLink() : null);
        }
        // The doubt-link emptiness check runs only when attributes exist; if getAttributes
        // returned null anyway, the result stays false.
        if ((dirtyFlags & 0x20L) != 0) {

                if (messageAttributes != null) {
                    // read message.attributes.doubtAttachmentLinkIsEmptyOrNull()
                    messageAttributes2 = messageAttributes.isDoubtAttachmentLinkIsEmptyOrNull();
                }
            if((dirtyFlags & 0x20L) != 0) {
                if(messageAttributes2) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // The attachment-link emptiness check follows the same rule and feeds avatarImage
        // visibility.
        if ((dirtyFlags & 0x8L) != 0) {

                if (messageAttributes != null) {
                    // read message.attributes.attachmentLinkIsEmptyOrNull()
                    isAttachmentLinkIsEmptyOrNull = messageAttributes.isAttachmentLinkIsEmptyOrNull();
                }
            if((dirtyFlags & 0x8L) != 0) {
                if(isAttachmentLinkIsEmptyOrNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // Example: attributes present, attachment link non-empty, doubt link empty gives
        // avatarImage VISIBLE and attachmentImage GONE.
        if ((dirtyFlags & 0x3L) != 0) {

                    // read message.hasAttributes() ? message.attributes.attachmentLinkIsEmptyOrNull() ? View.GONE : View.VISIBLE : View.GONE
                    message_avatarMessageAttributes = ((hasAttributes) ? (isAttachmentLinkIsEmptyOrNull ? View.GONE : View.VISIBLE) : View.GONE);
                    // read message.hasAttributes() ? message.attributes.doubtAttachmentLinkIsEmptyOrNull() ? View.GONE : View.VISIBLE : View.GONE
                    isAttachmentLinkIsEmptyOrNullMessageAttributesAttachmentImageAndroidxDatabindingViewDataBindingIfMessageAttributes2 = ((hasAttributes) ? (messageAttributes2 ? View.GONE : View.VISIBLE) : View.GONE);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

                // The doubt link is passed on every full pass, even as null, and even when
                // attachmentImage is about to be hidden.
                BindingAdapters.loadImage(this.attachmentImage, doubtAttachLink);
            this.attachmentImage.setVisibility(isAttachmentLinkIsEmptyOrNullMessageAttributesAttachmentImageAndroidxDatabindingViewDataBindingIfMessageAttributes2);
            this.avatarImage.setVisibility(message_avatarMessageAttributes);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): null
        flag 2 (0x4L): message.hasAttributes() ? message.attributes.attachmentLinkIsEmptyOrNull() ? View.GONE : View.VISIBLE : View.GONE
        flag 3 (0x8L): message.hasAttributes() ? message.attributes.attachmentLinkIsEmptyOrNull() ? View.GONE : View.VISIBLE : View.GONE
        flag 4 (0x10L): message.hasAttributes() ? message.attributes.doubtAttachmentLinkIsEmptyOrNull() ? View.GONE : View.VISIBLE : View.GONE
        flag 5 (0x20L): message.hasAttributes() ? message.attributes.doubtAttachmentLinkIsEmptyOrNull() ? View.GONE : View.VISIBLE : View.GONE
        flag 6 (0x40L): message.attributes.attachmentLinkIsEmptyOrNull()
        flag 7 (0x80L): message.attributes.attachmentLinkIsEmptyOrNull()
        flag 8 (0x100L): message.attributes.doubtAttachmentLinkIsEmptyOrNull()
        flag 9 (0x200L): message.attributes.doubtAttachmentLinkIsEmptyOrNull()
    flag mapping end*/
}
