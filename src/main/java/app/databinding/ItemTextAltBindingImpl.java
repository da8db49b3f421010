/*
 * Binds a PlayerViewModel's initial into the title text view of a two-view layout whose root is a
 * ConstraintLayout. setItem, or setVariable with id 4, stores the item and marks it dirty.
 * requestRebind then schedules executeBindings, which snapshots and clears the flags under the
 * instance lock before writing the text. The inflation constructor maps both tagged views, chains
 * through the four-argument constructor and forces a full bind.
 */
package app.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.chat.stream.PlayerViewModel;

public final class ItemTextAltBindingImpl extends ItemTextBinding {

    // flag 0 (0x1L): item, flag 1 (0x2L): full rebind
    public long mDirtyFlags;

    @Override
    public final void setItem(PlayerViewModel bindItem) {
        this.mItem = bindItem;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Other ids return false, which tells the caller this layout has no such variable.
        if (4 == variableId) {
            setItem((PlayerViewModel)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public ItemTextAltBindingImpl(View root, TextView titleView, ConstraintLayout rootLayout, Object bindingComponent) {
        super(root, titleView, rootLayout, bindingComponent);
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
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlayerViewModel item = this.mItem;
        String itemGetInitialJavaLangString = null;

        // Either bit gives a nonzero result under mask 0x3: 0x1 comes from setItem and 0x2 from
        // invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves the string null, which clears the title view.
                if (item != null) {
                    itemGetInitialJavaLangString = item.getInitial();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, itemGetInitialJavaLangString);
        }
    }

    public ItemTextAltBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots, the root at 0 and the title at 1, are both found by binding tag, so no id map
        // is passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ItemTextAltBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(root, (TextView) bindings[1], (ConstraintLayout) bindings[0], bindingComponent);
        // This is set after the chained constructor returns, and invalidateAll below then narrows
        // it to 0x2.
        this.mDirtyFlags = -1L;
        BindingTags.clear(bindings);
        setRootTag(root);
        invalidateAll();
    }
}
