/*
 * Concrete binding for the verification screen that also owns a nested binding for the included
 * onboarding header. mapBindings fills 23 slots, with slot 2 holding the header's binding, and the
 * private constructor registers that binding as contained. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to the header, so parent and header rebind
 * and observe the same lifecycle together. Two dirty flags are tracked: 0x1 for a header change
 * reported through onFieldChange, and 0x2 for a full invalidation.
 */
package app.databinding2;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.caldanix.android.R;

public final class OtpVerificationBindingImpl extends OtpVerificationBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        // The view in slot 1 (appBarLayout) includes the onboarding_header layout, whose binding
        // goes into slot 2.
        sIncludes.setIncludes(1, new String[] {"onboarding_header"}, new int[] {2}, new int[] {R.layout.onboarding_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.marginStart, 3);
        sViewsWithIds.put(R.id.marginEnd, 4);
        sViewsWithIds.put(R.id.tvYourHeader, 5);
        sViewsWithIds.put(R.id.teEmail, 6);
        sViewsWithIds.put(R.id.rlMobile, 7);
        sViewsWithIds.put(R.id.tv91, 8);
        sViewsWithIds.put(R.id.viewLine, 9);
        sViewsWithIds.put(R.id.teMobile, 10);
        sViewsWithIds.put(R.id.barrierBottomEdit, 11);
        sViewsWithIds.put(R.id.errorView, 12);
        sViewsWithIds.put(R.id.tvOtpSentTo, 13);
        sViewsWithIds.put(R.id.ivEdit, 14);
        sViewsWithIds.put(R.id.tvYourName, 15);
        sViewsWithIds.put(R.id.otp_view, 16);
        sViewsWithIds.put(R.id.tvDidNotRecieveLabel, 17);
        sViewsWithIds.put(R.id.otpTimer, 18);
        sViewsWithIds.put(R.id.barrierBottom, 19);
        sViewsWithIds.put(R.id.btn_getOtp, 20);
        sViewsWithIds.put(R.id.groupOtp, 21);
        sViewsWithIds.put(R.id.loadingScreen, 22);
    }

    public OtpVerificationBindingImpl(@androidx.annotation.NonNull View root, @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private OtpVerificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field names differ from the ids behind them: getOtpButton is slot 20 (btn_getOtp),
        // errorText is slot 12 (errorView) and mobileRow is slot 7 (rlMobile).
        super(bindingComponent, root
            , (android.widget.Button) bindings[20]
            , (android.widget.TextView) bindings[12]
            , (AbstractToolbarBinding) bindings[2]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (com.caldanix.android.core.ui.customview.LoadingDialogView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (com.caldanix.android.customview.otpview.OtpTextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[9]
            );
        // Links the header binding to this one so the header's rebind requests go through this
        // parent; the constructor then clears the plain tags read by mapBindings.
        setContainedBinding(this.onboardingHeader);
        this.appBarLayout.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the header as well makes its views rebind in the parent's next pass, not
        // only this binding's views.
        onboardingHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The header's own pending work also counts, so callers that check for pending bindings
        // see both.
        if (onboardingHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding keeps the header's observation on the same lifecycle as the parent.
        onboardingHeader.setLifecycleOwner(lifecycleOwner);
    }

    // local field 0 is the included onboarding header
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only local field 0, the header, is observed; any other index reports no change.
        if (localFieldId != 0) {
            return false;
        }
        // fieldId 0 sets flag 0x1 under the lock; other field ids on the header leave the flags
        // unchanged and return false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Clears the flags first, then runs the header's pending bindings through the base helper,
        // so the included views update in the same pass.
        executeBindingsOn(onboardingHeader);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onboardingHeader
        flag 1 (0x2L): null
    flag mapping end*/
}
