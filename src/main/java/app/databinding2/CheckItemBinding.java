/*
 * Concrete binding for a row with a name label and a check icon. The constructor maps the inflated
 * tree into three slots, passes slots 1 and 2 to the label/icon superclass and schedules a first
 * rebind. A single dirty word drives the rebind cycle: invalidateAll sets it, hasPendingBindings
 * reports it, and executeBindings clears it without touching any view. No variable or observable
 * field is bound.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldanix.android.R;

public final class CheckItemBinding extends LabelImageBinding  {

    /**
     * Maps each view id to its slot for mapBindings; slot 0, which the constructor reads as the
     * root ConstraintLayout, is not listed.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts at -1 so the binding counts as pending from construction; the constructor's
     * invalidateAll then sets it to 1.
     */
    public long mDirtyFlags = -1L;

    public CheckItemBinding(View root, DataBindingComponent bindingComponent) {
        // Three slots: 0 for the root, 1 for tvName and 2 for viewCheck; a view absent from the
        // layout leaves its slot null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, CheckItemBinding.sViewsWithIds));
    }

    private CheckItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (ImageView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.tvName, 1);
        sViewsWithIds.put(R.id.viewCheck, 2);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as set while nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
