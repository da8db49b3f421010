/*
 * Binds a three-slot layout, a LinearLayout root and a RecyclerView, to RecyclerListBinding
 * without data variables; the only state is mDirtyFlags, which invalidateAll sets and
 * executeBindings clears under a lock on this.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

public final class QualityOptionsBinding extends RecyclerListBinding {

    /**
     * Slots 1 and 2 come from view ids; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.title, 1);
        sViewsWithIds.put(ViewIds.quality_option_list, 2);
    }

    public long mDirtyFlags = -1L;

    public QualityOptionsBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private QualityOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slot 2 reaches the superclass, cast to RecyclerView; the root's tag is cleared
        // after mapping.
        super(bindingComponent, root, (RecyclerView) bindings[2]
        );
        ((LinearLayout) bindings[0]).setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A single bit stands for a full rebind, which requestRebind schedules.
            mDirtyFlags = 1L;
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
    public final boolean setVariable(int variableId, @Nullable Object object) {
        // Every id is reported as set, though nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound to data, so executing only clears the pending state.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
