/*
 * Concrete binding for a list layout that maps the inflated tree into five slots. It binds the
 * included message layout at slot 1 through MessageStateBinding.bind and passes it, with the
 * RecyclerView from slot 4, to the superclass. A single dirty word drives rebinding: invalidateAll
 * sets it to 1, executeBindings clears it, and no view is updated.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanix.android.R;

public final class RenleRelBinding extends RecyclerListBinding  {

    /**
     * Slot 0, the root ConstraintLayout, is not listed and is read from the array directly.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.no_data_live_cs_details, 1);
        sViewsWithIds.put(R.id.tet_previous_classes, 2);
        sViewsWithIds.put(R.id.tet_pc_view_all, 3);
        sViewsWithIds.put(R.id.rv_previous_classes, 4);
    }

    public RenleRelBinding(View root, DataBindingComponent bindingComponent) {
        // Five slots cover indices 0 to 4, one past the highest index in the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, RenleRelBinding.sViewsWithIds));
    }

    private RenleRelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A null slot 1 yields a null emptyState; a present one must contain iv_image, tv_msg and
        // tv_title, or MessageStateBinding.bind throws.
        super(bindingComponent, root, bindings[1] != null ? MessageStateBinding.bind((View) bindings[1]) : null, (RecyclerView) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
