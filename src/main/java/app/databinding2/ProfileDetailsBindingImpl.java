/*
 * Concrete binding for a profile details form: mapBindings collects thirteen slots from the root
 * and twelve id-mapped views, and the private constructor passes six of them to
 * LoginFormBaseBinding. No variables or observed fields exist, so rebinding only sets and clears
 * one dirty flag.
 */
package app.databinding2;

import android.view.View;

import com.caldanix.android.R;

public final class ProfileDetailsBindingImpl extends LoginFormBaseBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.marginStart, 1);
        sViewsWithIds.put(R.id.marginEnd, 2);
        sViewsWithIds.put(R.id.tvLabel, 3);
        sViewsWithIds.put(R.id.tvDescription, 4);
        sViewsWithIds.put(R.id.tvYourName, 5);
        sViewsWithIds.put(R.id.teName, 6);
        sViewsWithIds.put(R.id.errorViewName, 7);
        sViewsWithIds.put(R.id.tvYourEmail, 8);
        sViewsWithIds.put(R.id.teEmail, 9);
        sViewsWithIds.put(R.id.errorViewEmail, 10);
        sViewsWithIds.put(R.id.btn_getOtp, 11);
        sViewsWithIds.put(R.id.loadingScreen, 12);
    }

    public ProfileDetailsBindingImpl(@androidx.annotation.NonNull View root, @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private ProfileDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the order the base constructor expects: 11 btn_getOtp, 10 errorViewEmail, 7
        // errorViewName, 12 loadingScreen, 9 teEmail, 6 teName.
        super(bindingComponent, root
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (com.caldanix.android.core.ui.customview.LoadingDialogView) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Registers this binding on the root after its plain tag has been cleared, so later
        // lookups from the root view find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, and it marks the whole layout for the pending
                // executeBindings pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the lock so a flag set by invalidateAll on another thread is visible
            // here.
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
            // Nothing else happens because the layout has no binding expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
