/*
 * Concrete payment-option binding. The public constructor maps the view tree into four slots. The
 * private constructor casts them, clears the root's tag, tags the root with this binding and
 * schedules a first pass. No variables are bound, so each pass only clears the single dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.caldanix.android.R;

public final class PaymentOptionBindingImpl extends PaymentOptionBinding  {

    public static final SparseIntArray VIEW_IDS;

    /**
     * Starts at -1, but invalidateAll in the constructor sets it to 1 before any pass runs.
     */
    public long dirtyFlags = -1L;

    static {
        // Slot 1 becomes the container field, while slot 0, the root, is only untagged. The root
        // plus three ids gives the size of 4.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.single_payment_option_con, 1);
        VIEW_IDS.put(R.id.iv_payment_option, 2);
        VIEW_IDS.put(R.id.tv_payment_option_name, 3);
    }

    public PaymentOptionBindingImpl(View view, DataBindingComponent bindingComponent) {
        // Takes the view before the component, the reverse of the private constructor's order.
        // That difference is what keeps the two signatures apart.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, VIEW_IDS));
    }

    private PaymentOptionBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view,
                (ImageView) bindings[2],
                (ConstraintLayout) bindings[1],
                (TextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root with this binding after its own tag was cleared on the line above.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // Any non-zero value, here 0x1, keeps hasPendingBindings true until
                // executeBindings zeroes it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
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
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
