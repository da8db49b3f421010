/*
 * Binds one chat message to a row holding an attachment image and an avatar image. setMessage
 * stores the message, sets dirty bit 0x1 and requests a rebind. Later, executeBindings reads the
 * message attributes to load the doubt attachment link into attachmentImage and to pick the
 * visibility of both images. The dirty state in mDirtyFlags is shared between the setters and
 * executeBindings, and every access to it is inside synchronized blocks. invalidateAll runs at the
 * end of construction so the first pass always rebinds everything.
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

public final class ChatMessageItemVariantBinding extends RowChatPinMessageItemBinding  {

    /**
     * Maps two view ids to slots 3 and 4 of the five-slot bindings array; slot 3 is looked up but
     * not handed to the parent constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.chat_icon, 3);
        sViewsWithIds.put(ViewIds.chatMessage, 4);
    }

    public ChatMessageItemVariantBinding(View root, DataBindingComponent bindingComponent) {
        // mapBindings walks the root view and fills five slots, using sViewsWithIds for views
        // found by id and binding tags for the rest.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ChatMessageItemVariantBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[4]
            , (AddaImageView) bindings[2]
            , (AppCompatImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            );
        // The tags used to locate these views during mapping are cleared so they do not remain on
        // the views; setRootTag then links the root back to this binding.
        this.attachmentImage.setTag(null);
        this.avatarImage.setTag(null);
        this.messageContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces whatever is pending with bit 0x2 alone,
                // which the 0x3 mask in executeBindings still treats as a full rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Outside executeBindings only bits 0x1 and 0x2 are ever stored, so any non-zero value
            // means a message change or an invalidation is waiting.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 is accepted; any other id returns false and leaves state untouched,
        // and a non-message object here throws ClassCastException on the cast.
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
            // OR keeps a pending 0x2 invalidation intact while adding the message-changed bit.
            mDirtyFlags |= 0x1L;
        }
        // Listeners are told about property 9 before the rebind is scheduled, so they observe the
        // new message even though the views update later.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable local fields, so every field change is reported as not handled.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock, so a setMessage call during
        // this pass sets bits for the next pass instead of being lost.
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

        // Either bit 0x1 or 0x2 triggers the reads; a null message yields null attributes and
        // hasAttributes false.
        if ((dirtyFlags & 0x3L) != 0) {



                    // read message.attributes
                    messageAttributes = ((message != null) ? message.getAttributes() : null);
                    // read message.hasAttributes()
                    hasAttributes = ((message != null) ? message.hasAttributes() : false);
            // With attributes, bits 0x8 and 0x20 enable the two empty-link checks below; without
            // them, bits 0x4 and 0x10 are set, nothing tests them, and both check results stay
            // false.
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
        // Reached only when hasAttributes was true; a null attributes object still leaves
        // messageAttributes2 false, so attachmentImage becomes visible.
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
        // Likewise gated on hasAttributes, and it decides avatarImage visibility from the plain
        // attachment link.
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
        // Worked case: attributes present, attachment link empty, doubt link non-empty gives
        // avatarImage GONE and attachmentImage VISIBLE; with no attributes both become GONE.
        if ((dirtyFlags & 0x3L) != 0) {

                // read message.hasAttributes() ? message.attributes.attachmentLinkIsEmptyOrNull() ? View.GONE : View.VISIBLE : View.GONE
                message_avatarMessageAttributes = ((hasAttributes) ? (isAttachmentLinkIsEmptyOrNull ? View.GONE : View.VISIBLE) : View.GONE);
                // read message.hasAttributes() ? message.attributes.doubtAttachmentLinkIsEmptyOrNull() ? View.GONE : View.VISIBLE : View.GONE
                isAttachmentLinkIsEmptyOrNullMessageAttributesAttachmentImageAndroidxDatabindingViewDataBindingIfMessageAttributes2 = ((hasAttributes) ? (messageAttributes2 ? View.GONE : View.VISIBLE) : View.GONE);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

                // loadImage runs on every full pass, including with a null link when the message
                // or its attributes are null.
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
