/*
 * Binding for the pinned-chats panel: title, counter, dropdown, arrow, bottom sheet and message
 * list, with no bound variables. The constructors map eight view slots, pass them to
 * ContentBinding, then set the flags to -1 and call invalidateAll. executeBindings only clears the
 * flags, so no view content is set by this class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

public final class PinnedChatsBinding extends ContentBinding {

    /**
     * Registers seven views by id at indices 1 to 7 of the mapped array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long dirtyFlags;

    static {
        sViewsWithIds.put(ViewIds.pinChatDropdown, 1);
        sViewsWithIds.put(ViewIds.pinChatTitleTv, 2);
        sViewsWithIds.put(ViewIds.pinnedMsgCounterTV, 3);
        sViewsWithIds.put(ViewIds.img_arrow, 4);
        sViewsWithIds.put(ViewIds.pinChatsCoordinatorLayout, 5);
        sViewsWithIds.put(ViewIds.pinMessagesSheet, 6);
        sViewsWithIds.put(ViewIds.pinMessagesRv, 7);
    }

    public PinnedChatsBinding(Object bindingComponent, View root, ImageView imageArrow, ConstraintLayout pinMessagesSheet, TextView pinChatTitle,
                              CoordinatorLayout pinChatsCoordinatorLayout, ConstraintLayout pinChatDropdown, RecyclerView pinMessagesRv,
                              ConstraintLayout pinnedMsgCounter, TextView pinnedMsgCounterTextView) {
        super(bindingComponent,
                root,
                imageArrow,
                pinMessagesSheet,
                pinChatTitle,
                pinChatsCoordinatorLayout,
                pinChatDropdown,
                pinMessagesRv,
                pinnedMsgCounter,
                pinnedMsgCounterTextView);
    }

    @Override
    public final void executeBindings() {
        // Only zeroes the flags under the lock; there is nothing to write into the views.
        // Afterwards hasPendingBindings reports false.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Sets 0x1, the only flag this binding uses, and schedules a pass.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x01L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int changedFieldId, Object obj, int fields) {
        return false;
    }

    /**
     * Reports every variable id as accepted without reading or storing the value.
     */
    @Override
    public final boolean setVariable(int variableId, Object value)  {
        final boolean changedVariable = true;
        return changedVariable;
    }

    /**
     * Maps eight slots from the root and forwards them to the private constructor.
     */
    public PinnedChatsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private PinnedChatsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its view type and passed by position into the field-setting
        // constructor.
        this(bindingComponent, root, (ImageView) bindings[4], (ConstraintLayout) bindings[1], (TextView) bindings[2], (CoordinatorLayout) bindings[5], (ConstraintLayout) bindings[0], (RecyclerView) bindings[7], (ConstraintLayout) bindings[6], (TextView) bindings[3]);
        // Set after the delegated constructor so the flags start fully dirty; invalidateAll then
        // replaces them with 0x1.
        this.dirtyFlags = -1L;
        BindingTags.clear(bindings);
        setRootTag(root);
        invalidateAll();
    }
}
