/*
 * Binds a layout made of a LinearLayout root, a title and a RecyclerView, and exposes only the
 * RecyclerView through RecyclerListBinding. It declares no variables or expressions. The single
 * dirty bit set at construction is therefore cleared by the first executeBindings pass, and
 * nothing is ever written to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

public final class QualityListBindingImpl extends RecyclerListBinding {

    /**
     * Both views are found by id: the title goes to slot 1 and the option list to slot 2, while
     * slot 0 holds the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.title, 1);
        sViewsWithIds.put(ViewIds.quality_option_list, 2);
    }

    // flag 0 (0x1L): full rebind
    public long mDirtyFlags = -1L;

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    public QualityListBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Three slots hold the root plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private QualityListBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root
            , (RecyclerView) bindings[2]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, and hasPendingBindings then returns false until
            // invalidateAll runs.
            mDirtyFlags = 0;
            return;
        }
    }
}
