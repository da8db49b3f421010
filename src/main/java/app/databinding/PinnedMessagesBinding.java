/*
 * Binds a pinned-messages panel whose views have ids but no bound expressions. It maps eight slots
 * and exposes them through the ContentBinding superclass. sViewsWithIds puts the dropdown, title,
 * counter, arrow, coordinator, sheet and list at slots 1 to 7, with the root layout at slot 0. Its
 * flags only track a pending full rebind, and executeBindings resets them without writing to any
 * view.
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

public final class PinnedMessagesBinding extends ContentBinding  {

    /**
     * The static block fills this before either constructor can read it.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.pinChatDropdown, 1);
        sViewsWithIds.put(ViewIds.pinChatTitleTv, 2);
        sViewsWithIds.put(ViewIds.pinnedMsgCounterTV, 3);
        sViewsWithIds.put(ViewIds.img_arrow, 4);
        sViewsWithIds.put(ViewIds.pinChatsCoordinatorLayout, 5);
        sViewsWithIds.put(ViewIds.pinMessagesSheet, 6);
        sViewsWithIds.put(ViewIds.pinMessagesRv, 7);
    }

    /**
     * This constructor leaves mDirtyFlags at its default 0. Only the mapping constructor below
     * sets it and calls invalidateAll.
     */
    public PinnedMessagesBinding(Object bindingComponent, View root, ImageView arrowImage,
            ConstraintLayout dropdownLayout, TextView titleText, CoordinatorLayout coordinatorLayout,
            ConstraintLayout rootLayout, RecyclerView messagesList, ConstraintLayout sheetLayout,
            TextView counterText) {
        super(bindingComponent, root, arrowImage, dropdownLayout, titleText, coordinatorLayout, rootLayout,
                messagesList, sheetLayout, counterText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // With only the full-rebind bit set, hasPendingBindings stays true until the next
                // executeBindings clears it.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // There are no variables or expressions to apply, so a pass consists only of resetting the
        // flags under the lock.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // bit 0: full rebind
    public long mDirtyFlags;

    public PinnedMessagesBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated root and fills eight slots according to sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private PinnedMessagesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow sViewsWithIds: arrow from 4, dropdown from 1, title from 2, coordinator
        // from 5, root layout from 0, list from 7, sheet from 6 and counter from 3.
        this(bindingComponent, root, (ImageView) bindings[4], (ConstraintLayout) bindings[1], (TextView) bindings[2], (CoordinatorLayout) bindings[5], (ConstraintLayout) bindings[0], (RecyclerView) bindings[7], (ConstraintLayout) bindings[6], (TextView) bindings[3]);
        // Set after the chained constructor returns. invalidateAll then narrows it to 0x1.
        this.mDirtyFlags = -1L;
        BindingTags.clear(bindings);
        setRootTag(root);
        invalidateAll();
    }
}
