/*
 * Binds one chat message's handout into a list item. The handout content is parsed from HTML into
 * the message text view, and an icon from the message attributes goes into the status image.
 * setChatMessage stores the message and marks it dirty, and invalidateAll marks a full rebind.
 * requestRebind then leads the data binding runtime to call executeBindings, which reads and
 * clears those bits under the instance lock. Construction maps the inflated views into slots,
 * hands them to the base class and forces a first full bind.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.resources.ViewIds;

import com.cynerix.ivs.chat.repository.models.ChatMessageResponse;
import com.cynerix.ivs.chat.repository.models.MessageAttributes;

public final class ChatHandoutAltBindingImpl extends HandoutsSectionItemBinding {

    /**
     * Maps openHandouts, the one view found by id rather than by binding tag, to slot 3 of the
     * array that mapBindings fills.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.openHandouts, 3);
    }

    // flag 0 (0x1L): chatMessage, flag 1 (0x2L): full rebind
    public long mDirtyFlags = -1L;

    @Override
    public final void setChatMessage(ChatMessageResponse bindChatMessage) {
        this.chatMessage = bindChatMessage;
        // The bit is set under the same lock that executeBindings uses to snapshot and clear, so a
        // message set during a bind pass is kept for the next pass.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property id 9, the id that setVariable routes to this setter.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so the caller learns this layout has no such variable.
        if (9 == variableId) {
            setChatMessage((ChatMessageResponse)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public ChatHandoutAltBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Four slots: 0 to 2 come from tagged views in the layout, and 3 comes from the id map
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ChatHandoutAltBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatImageView) bindings[1]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (AppCompatImageView) bindings[3]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.ivStatus.setTag(null);
        this.tvMessage.setTag(null);
        this.layoutBubble.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x2, so the first pass runs even if no message is ever set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and then zeroing under the lock means a concurrent setChatMessage sets a
            // fresh bit instead of being wiped out.
            mDirtyFlags = 0;
        }
        String textHandout = null;
        Spanned handoutText = null;
        Drawable handoutIcon = null;
        MessageAttributes attributes = null;
        ChatMessageResponse chatMessage = this.chatMessage;

        // Mask 0x3 covers both bits: setChatMessage leaves 0x1 and invalidateAll leaves 0x2, and
        // either gives a nonzero result.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null message the text and attributes stay null, so both views below are
                // cleared and keep no earlier message's content.
                if (chatMessage != null) {
                    textHandout = chatMessage.getHandoutContent(getRoot().getContext());


                    attributes = chatMessage.getAttributes();
                }

                handoutText = (textHandout != null) ? Html.fromHtml(textHandout) : null;

                handoutIcon = (attributes != null) ? attributes.getHandoutIcon(getRoot().getContext()) : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.ivStatus, handoutIcon);
            TextViewBindingAdapter.setText(this.tvMessage, handoutText);
        }
    }
}
