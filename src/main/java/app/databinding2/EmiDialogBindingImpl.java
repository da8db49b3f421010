/*
 * Concrete binding for the EMI dialog with no variables. mapBindings sorts the inflated views into
 * an 11-slot array via VIEW_INDICES. Slots 3 (iv_emi_dialog) and 10 (ll_emi_container_dialog)
 * become emiIcon and emiContainer, and the other mapped views are located but not kept. The root
 * ConstraintLayout in slot 0 has its tag cleared before the root is tagged with this binding.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.caldanix.android.R;

public final class EmiDialogBindingImpl extends EmiDialogBinding {

    public EmiDialogBindingImpl(View view, DataBindingComponent component) {
        // 11 is one more than the highest slot in VIEW_INDICES, which is 10.
        this(view, component, mapBindings(component, view, 11, null, VIEW_INDICES));
    }

    private EmiDialogBindingImpl(View view, DataBindingComponent component, Object[] bindings) {
        super(component, view, (AppCompatImageView) bindings[3], (LinearLayout) bindings[10]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Clearing the root's tag first and setting the binding tag afterwards leaves the root
        // tagged with this binding.
        setRootTag(view);
        invalidateAll();
    }
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();
    static {
        VIEW_INDICES.put(R.id.tv_title_label, 1);
        VIEW_INDICES.put(R.id.textView6, 2);
        VIEW_INDICES.put(R.id.iv_emi_dialog, 3);
        VIEW_INDICES.put(R.id.divider1, 4);
        VIEW_INDICES.put(R.id.ll_label, 5);
        VIEW_INDICES.put(R.id.tv_emi_title, 6);
        VIEW_INDICES.put(R.id.tv_emi_validity, 7);
        VIEW_INDICES.put(R.id.tv_emi_amount, 8);
        VIEW_INDICES.put(R.id.divider2, 9);
        VIEW_INDICES.put(R.id.ll_emi_container_dialog, 10);
    }

    /**
     * Field initializers run right after super returns, so -1 is stored before invalidateAll sets
     * 1; only executeBindings resets it to 0.
     */
    public long dirtyFlags = -1;
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
            return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
