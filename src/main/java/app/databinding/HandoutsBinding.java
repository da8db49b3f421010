/*
 * Binds the handouts section layout into RecyclerHostBinding, passing a divider view and the
 * handouts RecyclerView to the parent. Like the other variable-free bindings, it keeps one dirty
 * bit. The bit is set on invalidateAll and cleared on executeBindings, and no view is changed when
 * bindings run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

public final class HandoutsBinding extends RecyclerHostBinding {

    /**
     * Starts at -1 and becomes 1 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1;
    @NonNull
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 3; slot 0 is the root ConstraintLayout. Slot 1 (title) is located but not
        // passed to the parent.
        sViewsWithIds.put(ViewIds.title, 1);
        sViewsWithIds.put(ViewIds.group_divider, 2);
        sViewsWithIds.put(ViewIds.handoutsListRV, 3);
    }

    public HandoutsBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        // Four slots cover the root plus the three ids above; there are no includes.
        this(root, bindingComponent, mapBindings(bindingComponent,
                root, 4, null, sViewsWithIds));
    }
    private HandoutsBinding(@NonNull View root,
                            @NonNull DataBindingComponent bindingComponent,
                            @NonNull Object[] bindings) {
        // Slot 2 is passed as a plain View and slot 3 as RecyclerView, in the order the parent
        // constructor takes them.
        super(bindingComponent, root,
                (View) bindings[2],
                (RecyclerView) bindings[3]
        );
        final ConstraintLayout mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's binding tag once mapBindings has used it.
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x01;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock that invalidateAll and executeBindings write under, so a
            // concurrent reset is not seen half-done.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object parent, int fieldId) {
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variableValue) {
        // Always true: every id is accepted and nothing is stored, because the layout has no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
