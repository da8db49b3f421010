/*
 * Binds a PlayerViewModel's initial into a TextView inside a ConstraintLayout root. setItem and
 * invalidateAll set bits 0x1 and 0x2 in mDirtyFlags and request a rebind. executeBindings takes
 * and clears the bits under a lock on this and sets the text when either bit was set.
 */
package app.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.chat.stream.PlayerViewModel;

public final class TextLabelBinding extends ItemTextBinding {

    /**
     * Left unset, it is 0 after the view-taking constructor; the mapping constructor sets -1
     * before invalidateAll.
     */
    public long mDirtyFlags;

    public TextLabelBinding(View view, TextView textView, ConstraintLayout layout, Object bindingComponent) {
        super(view, textView, layout, bindingComponent);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 4 is the item; other ids return false.
        if (4 == variableId) {
            setItem((PlayerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setItem(@Nullable PlayerViewModel item) {
        this.mItem = item;
        synchronized (this) {
            // 0x1 marks the item as changed; notifyPropertyChanged uses the same id 4 as
            // setVariable.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PlayerViewModel item = this.mItem;
        long itemDirty = dirtyFlags & 0x3L;
        // Example: after setItem with an item whose initial is "A", the text becomes "A"; a null
        // item sets null text.
        String initial = itemDirty != 0L && item != null ? item.getInitial() : null;
        if (itemDirty != 0L) {
            TextViewBindingAdapter.setText(this.titleView, initial);
        }
    }

    public TextLabelBinding(DataBindingComponent bindingComponent, View root) {
        // Maps two slots without an id table: slot 0 is the root layout and slot 1 the TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private TextLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(root, (TextView) bindings[1], (ConstraintLayout) bindings[0], bindingComponent);
        // Set after this(...) returns, so -1 replaces the field's default before invalidateAll
        // sets 2.
        this.mDirtyFlags = -1L;
        BindingTags.clear(bindings);
        setRootTag(root);
        invalidateAll();
    }
}
