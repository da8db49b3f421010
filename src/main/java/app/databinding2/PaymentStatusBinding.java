/*
 * Binds a payment status layout. The constructor maps it into six slots: the root in slot 0, then
 * the close icon, status icon, status text, description text and action button in slots 1 to 5. It
 * then marks the binding dirty. No view reference is stored in a field. The other methods run the
 * usual flag cycle, where invalidateAll sets 1 and executeBindings clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldanix.android.R;

public final class PaymentStatusBinding extends ViewBaseBinding {
    public long dirtyFlags;

    public static final SparseIntArray VIEW_IDS;

    public PaymentStatusBinding(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        // 6 slots cover indices 0 to 5, as registered in the static block below.
        Object[] views = ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS);
        // Each slot is cast to its expected view type, so a mismatched layout fails here with
        // ClassCastException. A missing view is null and casts without error.
        AppCompatButton bt_action_pcd = (AppCompatButton) views[5];
        AppCompatImageView iv_close_pcd = (AppCompatImageView) views[1];
        AppCompatImageView iv_payment_status_pcd = (AppCompatImageView) views[2];
        AppCompatTextView tv_payment_desc_pcd = (AppCompatTextView) views[4];
        AppCompatTextView tv_payment_status_pcd = (AppCompatTextView) views[3];
        // invalidateAll below overwrites this -1 with 1.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        // Attaches this binding to the root so DataBindingUtil.getBinding(root) returns it.
        setRootTag(root);
        // Leaves a rebind pending and scheduled, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        // Ids map to slots 1 to 5. For instance, bt_action_pcd lands in slot 5, the one cast to
        // AppCompatButton in the constructor.
        sparseIntArray.put(R.id.iv_close_pcd, 1);
        sparseIntArray.put(R.id.iv_payment_status_pcd, 2);
        sparseIntArray.put(R.id.tv_payment_status_pcd, 3);
        sparseIntArray.put(R.id.tv_payment_desc_pcd, 4);
        sparseIntArray.put(R.id.bt_action_pcd, 5);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flag finishes the pass.
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Nothing is observed, so no field change can mark this binding dirty.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
