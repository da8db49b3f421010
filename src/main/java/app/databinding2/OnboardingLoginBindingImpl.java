/*
 * Builds the onboarding screen's binding from an inflated view. bind maps the tree into 24 slots,
 * binds the toolbar include from the app bar's first child, and then tags and invalidates the
 * result. invalidateAll, executeBindings, hasPendingBindings and setLifecycleOwner each also act
 * on the header binding. A change the header reports through local field 0 sets bit 0 of the dirty
 * flags, invalidateAll sets bit 1, and executeBindings clears both.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.caldanix.android.R;
import com.caldanix.android.core.ui.customview.LoadingDialogView;
import com.caldanix.android.onboarding.ui.login.ui.WrapHeightViewPager;

public final class OnboardingLoginBindingImpl extends OnboardingLoginBinding {
    /**
     * Records that slot 1, the app bar, includes onboarding_header bound into slot 2; bind passes
     * null includes to mapBindings, so this table is not consulted there.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0 marks a header change and bit 1 a full invalidation; any nonzero value means a rebind
     * is pending.
     */
    public long mDirtyFlags;

    /**
     * Forwards every view in superclass order without tagging or invalidating; bind does those
     * steps after construction.
     */
    public OnboardingLoginBindingImpl(Object bindingComponent, View root, Button button, AppCompatImageView imageBack, TextView textTitle, AppBarLayout appBarLayout, AbstractToolbarBinding headerBinding, LoadingDialogView loadingDialog, TabLayout tabLayout, ConstraintLayout rootLayout, WrapHeightViewPager viewPager, RelativeLayout mobileLayout, TextInputEditText inputMobile, TextView teMobile, TextView textView4, TextView textSignOrLogin, View viewFooter, View viewLine, View viewCover, Group groupViewPager) {
        super(bindingComponent, root, button, imageBack, textTitle, appBarLayout, headerBinding, loadingDialog, tabLayout, rootLayout, viewPager, mobileLayout, inputMobile, teMobile, textView4, textSignOrLogin, viewFooter, viewLine, viewCover, groupViewPager);
    }

    /**
     * Binds an inflated fragment_onboarding: the app bar (slot 1) holds the included
     * onboarding_header, bound in slot 2; the other views are found by id.
     */
    public static OnboardingLoginBindingImpl bind(androidx.databinding.DataBindingComponent component, View view) {
        // 24 slots cover ids up to slot 23 (loadingScreen); slots 0 to 2 are not in the id table.
        Object[] bindings = ViewDataBinding.mapBindings(component, view, 24, null, sViewsWithIds);
        AppBarLayout appBarLayout1 = (AppBarLayout) bindings[1];
        // The header is bound from the app bar's first child, because mapBindings was given no
        // include table to fill slot 2.
        AbstractToolbarBinding header2 = ToolbarBindingImpl.bind(component, appBarLayout1.getChildAt(0));
        // Arguments follow the superclass order, not slot order. For example, R.id.teMobile maps
        // to 18 and becomes inputMobile, while slot 14 (tvEnterYourMobileNumber) fills the
        // teMobile parameter, which is not stored; slot 0 is the root ConstraintLayout.
        OnboardingLoginBindingImpl binding = new OnboardingLoginBindingImpl(component, view, (Button) bindings[21],
                (AppCompatImageView) bindings[9], (TextView) bindings[20], appBarLayout1, header2,
                (LoadingDialogView) bindings[23], (TabLayout) bindings[7], (ConstraintLayout) bindings[0],
                (WrapHeightViewPager) bindings[6], (RelativeLayout) bindings[15], (TextInputEditText) bindings[18],
                (TextView) bindings[14], (TextView) bindings[12], (TextView) bindings[22], (View) bindings[11],
                (View) bindings[17], (View) bindings[19], (Group) bindings[8]);
        // Replaced by 2 when invalidateAll runs at the end of bind.
        binding.mDirtyFlags = -1L;
        binding.appBarLayout.setTag(null);
        // Links the header as a contained binding of this one before the root is tagged and the
        // first rebind is requested.
        binding.setContainedBinding(binding.headerBinding);
        binding.rootLayout.setTag(null);
        binding.setRootTag(view);
        // Invalidates both this binding and the header and schedules the first rebind.
        binding.invalidateAll();
        return binding;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // Runs the header's pending bindings after clearing this binding's own flags; this binding
        // has no expressions of its own to evaluate.
        ViewDataBinding.executeBindingsOn(this.headerBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with no flags set here, a pending header rebind makes this binding report pending
        // too; the header is checked outside this object's lock.
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets bit 1 alone, dropping any header-change bit 0 set earlier; the header itself is
            // invalidated next.
            this.mDirtyFlags = 2L;
        }
        this.headerBinding.invalidateAll();
        // Scheduled after the header is invalidated, so the later executeBindings finds both
        // bindings dirty.
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Field 0 is the included header binding.
            case 0: {
                return this.onChangeHeaderBinding((AbstractToolbarBinding) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeHeaderBinding(AbstractToolbarBinding headerBinding, int fieldId) {
        // Only field id 0 marks this binding dirty; other ids return false and cause no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // ORs in bit 0 so that an earlier invalidation bit survives; for example, flags 2
            // become 3.
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id without storing the value.
        return true;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so that the included header observes the same lifecycle owner as this binding.
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    static {
        // Sized 24 to match the slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        // Index 1 is the app bar; the include name, slot 2 and the layout id form one entry in
        // each of the three arrays.
        OnboardingLoginBindingImpl.sIncludes.setIncludes(1, new String[]{"onboarding_header"}, new int[]{2}, new int[]{R.layout.onboarding_header});
        SparseIntArray ids = new SparseIntArray();
        sViewsWithIds = ids;
        // Slots start at 3 because slot 0 is the root, 1 the app bar and 2 the header include.
        ids.put(R.id.marginStart, 3);
        OnboardingLoginBindingImpl.sViewsWithIds.put(R.id.marginEnd, 4);
        OnboardingLoginBindingImpl.sViewsWithIds.put(R.id.clViewPager, 5);
        OnboardingLoginBindingImpl.sViewsWithIds.put(R.id.photos_viewpager, 6);
        OnboardingLoginBindingImpl.sViewsWithIds.put(R.id.pageIndicator_micro, 7);
        OnboardingLoginBindingImpl.sViewsWithIds.put(R.id.viewpagerGroup, 8);
        OnboardingLoginBindingImpl.sViewsWithIds.put(R.id.defaultPng, 9);
        OnboardingLoginBindingImpl.sViewsWithIds.put(R.id.parentFrame, 10);
        OnboardingLoginBindingImpl.sViewsWithIds.put(R.id.view_feed, 11);
        OnboardingLoginBindingImpl.sViewsWithIds.put(R.id.tvSignOrLogin, 12);
        OnboardingLoginBindingImpl.sViewsWithIds.put(R.id.barrierTop, 13);
        OnboardingLoginBindingImpl.sViewsWithIds.put(R.id.tvEnterYourMobileNumber, 14);
        OnboardingLoginBindingImpl.sViewsWithIds.put(R.id.rlMobile, 15);
        OnboardingLoginBindingImpl.sViewsWithIds.put(R.id.tv91, 16);
        OnboardingLoginBindingImpl.sViewsWithIds.put(R.id.viewLine, 17);
        OnboardingLoginBindingImpl.sViewsWithIds.put(R.id.teMobile, 18);
        OnboardingLoginBindingImpl.sViewsWithIds.put(R.id.viewCover, 19);
        OnboardingLoginBindingImpl.sViewsWithIds.put(R.id.errorViewName, 20);
        OnboardingLoginBindingImpl.sViewsWithIds.put(R.id.btn_getOtp, 21);
        OnboardingLoginBindingImpl.sViewsWithIds.put(R.id.tv_terms_condition, 22);
        OnboardingLoginBindingImpl.sViewsWithIds.put(R.id.loadingScreen, 23);
    }
}
