/*
 * Concrete binding for a mobile-number login screen, built on DialogInputBinding. mapBindings
 * fills an 8-slot array from VIEW_INDICES. The button, the error text, the toolbar include and the
 * mobile input are passed on, while marginStart, marginEnd and tvEnterYourMobileNumber are located
 * but not kept. The included toolbar is bound through ListenerRegistry.bind only when its slot
 * holds a view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputEditText;
import com.caldanix.android.R;

public final class MobileLoginBinding extends DialogInputBinding {

    public MobileLoginBinding(View view, DataBindingComponent component) {
        // 8 is one past the highest slot in VIEW_INDICES, which is 7.
        this(view, component, mapBindings(component, view, 8, null, VIEW_INDICES));
    }

    private MobileLoginBinding(View view, DataBindingComponent component, Object[] bindings) {
        // Slot 7 (btn_getOtp) comes first, then slot 6 (errorView), the slot 1 include and slot 5
        // (teMobile); an empty slot 1 yields a null holder rather than an exception.
        super(component, view, (Button) bindings[7], (TextView) bindings[6],
                bindings[1] != null ? ListenerRegistry.bind((View) bindings[1]) : null,
                (TextInputEditText) bindings[5]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Runs after the root's tag is cleared, so the root ends up tagged with this binding.
        setRootTag(view);
        invalidateAll();
    }
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();
    static {
        VIEW_INDICES.put(R.id.feed_toolbar_title, 1);
        VIEW_INDICES.put(R.id.marginStart, 2);
        VIEW_INDICES.put(R.id.marginEnd, 3);
        VIEW_INDICES.put(R.id.tvEnterYourMobileNumber, 4);
        VIEW_INDICES.put(R.id.teMobile, 5);
        VIEW_INDICES.put(R.id.errorView, 6);
        VIEW_INDICES.put(R.id.btn_getOtp, 7);
    }

    /**
     * Holds -1 until invalidateAll sets it to 1; only executeBindings clears it.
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
