/*
 * Concrete binding for this details layout: mapBindings fills a four-slot array from the root and
 * three id-mapped text views, and the private constructor passes them to the base in its own
 * order. Rebinding has nothing to evaluate, so it only tracks one dirty flag.
 */
package app.databinding2;

import android.view.View;

import com.caldanix.android.R;

public final class EmiDetailsBindingImpl extends EmiDetailsBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_emi_title, 1);
        sViewsWithIds.put(R.id.tv_emi_validity, 2);
        sViewsWithIds.put(R.id.tv_emi_amount, 3);
    }

    public EmiDetailsBindingImpl(@androidx.annotation.NonNull View root, @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private EmiDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: amount is slot 3
        // (tv_emi_amount), title is slot 1 and validity is slot 2.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        ((androidx.appcompat.widget.LinearLayoutCompat) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the same lock that invalidateAll and executeBindings use to write it,
     * so a pending rebind set on another thread is seen here.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
