/*
 * Binds the OTP screen. mapBindings places its views in 19 slots, and headerOf binds the
 * onboarding header found inside the app bar, storing that binding in slot 2. The constructor then
 * casts the slots into the base class's fields. The header is a contained binding, so
 * invalidateAll, executeBindings, hasPendingBindings and setLifecycleOwner all consult or forward
 * to it alongside this binding's own flags. In dirtyFlags, bit 1 marks a change reported by the
 * header and bit 2 a full invalidation.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;
import com.caldanix.android.R;
import com.caldanix.android.core.ui.customview.LoadingDialogView;
import com.caldanix.android.customview.otpview.OtpTextView;

public final class OtpBindingImpl extends OtpBindingBase {

    public long dirtyFlags;

    /**
     * Records that slot 1 includes onboarding_header, bound into slot 2. The constructor performs
     * that binding itself through headerOf.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;

    public static final SparseIntArray VIEW_IDS;

    static {
        // The 19 entries match the 19-slot array that mapBindings fills.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(19);
        INCLUDED_LAYOUTS = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"onboarding_header"}, new int[]{2}, new int[]{R.layout.onboarding_header});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.marginStart, 3);
        sparseIntArray.put(R.id.marginEnd, 4);
        sparseIntArray.put(R.id.tvOtpSentTo, 5);
        sparseIntArray.put(R.id.ivEdit, 6);
        sparseIntArray.put(R.id.tvYourName, 7);
        sparseIntArray.put(R.id.otp_view, 8);
        sparseIntArray.put(R.id.tvDidNotRecieveLabel, 9);
        sparseIntArray.put(R.id.otpTimer, 10);
        sparseIntArray.put(R.id.barrierBottom, 11);
        sparseIntArray.put(R.id.btn_getOtp, 12);
        sparseIntArray.put(R.id.ll_profile_update_support, 13);
        sparseIntArray.put(R.id.tvReceiveOtpEmail, 14);
        sparseIntArray.put(R.id.supportMail, 15);
        sparseIntArray.put(R.id.troubleSignUpOrLogin, 16);
        sparseIntArray.put(R.id.tvClickHere, 17);
        sparseIntArray.put(R.id.loadingScreen, 18);
    }

    public OtpBindingImpl(View root, DataBindingComponent bindingComponent) {
        // 19 slots: 0 for the root ConstraintLayout, 1 for the app bar, 2 for the header binding,
        // and 3 to 18 from VIEW_IDS.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, VIEW_IDS));
    }

    // The barrier, guidelines, ll_profile_update_support, troubleSignUpOrLogin and tvYourName
    // are mapped but not passed on. Slot 2 holds a binding object, not a View.
    private OtpBindingImpl(View root, DataBindingComponent bindingComponent, Object[] views) {
        // headerOf runs as an argument because no statement may precede super. This way the header
        // binding exists when the base constructor stores it as onboardingHeader.
        super(bindingComponent, root, (Button) views[12], headerOf(bindingComponent, views), (AppBarLayout) views[1],
                (AppCompatImageView) views[6], (LoadingDialogView) views[18], (TextView) views[10], (OtpTextView) views[8],
                (ImageView) views[15], (TextView) views[17], (TextView) views[9], (TextView) views[5], (TextView) views[14]);
        // Set after super; invalidateAll below then replaces it with 2.
        this.dirtyFlags = -1L;
        // Registers the header as contained, so the header's rebind requests are routed to this
        // binding instead of being scheduled on their own.
        setContainedBinding(this.onboardingHeader);
        // Clears the layout tags on the app bar and the root, the two views that mapBindings found
        // by tag rather than through VIEW_IDS.
        this.appBar.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** The onboarding_header included in the app bar (slot 1), bound in slot 2. */
    private static AbstractToolbarBinding headerOf(DataBindingComponent bindingComponent, Object[] views) {
        // The header is taken as the app bar's first child, and ToolbarBindingImpl.bind builds its
        // binding. The result is written back into slot 2, so the array holds the binding itself.
        views[2] = ToolbarBindingImpl.bind(bindingComponent, ((android.view.ViewGroup) views[1]).getChildAt(0));
        return (AbstractToolbarBinding) views[2];
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // Runs the header's pending bindings in the same pass, since its rebinds are routed
        // through this binding.
        ViewDataBinding.executeBindingsOn(this.onboardingHeader);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Checks this binding's own bits first; the header is asked only when they are all
            // clear.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.onboardingHeader.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full invalidation, kept distinct from bit 1, which onFieldChange sets.
            this.dirtyFlags = 2L;
        }
        // Invalidates the header too. Its own rebind request then goes through this binding as its
        // container.
        this.onboardingHeader.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Only local field 0, the header, is handled; any other id is ignored.
        if (localFieldId != 0) {
            return false;
        }
        // Local field 0 is the included header binding.
        AbstractToolbarBinding header = (AbstractToolbarBinding) variable;
        // fieldId 0 is the data binding id for all properties changed. A specific property id is
        // ignored here.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // ORed in so a pending full invalidation survives: for example, 2 | 1 gives 3.
            this.dirtyFlags |= 1;
        }
        // true tells the base class that the change affects this binding, so it schedules a
        // rebind.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same owner, so anything it observes follows this screen's lifecycle.
        this.onboardingHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // Every variable id is accepted and discarded.
        return true;
    }
}
