/*
 * Declares the onboarding screen's views as final fields and builds the screen through inflate,
 * which delegates to the implementation's bind. The super call registers one observable local
 * field, which the implementation uses for the included toolbar binding.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.caldanix.android.R;
import com.caldanix.android.core.ui.customview.LoadingDialogView;
import com.caldanix.android.onboarding.ui.login.ui.WrapHeightViewPager;

public abstract class OnboardingLoginBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final TextInputEditText inputMobile;
    public final Button button;
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView imageBack;
    public final TextView textTitle;
    public final AppBarLayout appBarLayout;
    /**
     * Nested binding for the header include; the implementation registers it as a contained
     * binding and forwards invalidation, execution and lifecycle calls to it.
     */
    public final AbstractToolbarBinding headerBinding;
    public final LoadingDialogView loadingDialog;
    public final TabLayout tabLayout;
    public final WrapHeightViewPager viewPager;
    public final RelativeLayout mobileLayout;
    public final TextView textSignOrLogin;
    public final View viewFooter;
    public final View viewLine;
    public final View viewCover;
    public final androidx.constraintlayout.widget.Group groupViewPager;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The teMobile and textView4 parameters are accepted but not stored; the count 1 passed to the
     * superclass reserves local field 0 for the header binding.
     */
    public OnboardingLoginBinding(final Object _bindingComponent, final View _root, final Button button, final AppCompatImageView imageBack, final TextView textTitle, final AppBarLayout appBarLayout, final AbstractToolbarBinding headerBinding, final LoadingDialogView loadingDialog, final TabLayout tabLayout, final ConstraintLayout rootLayout, final WrapHeightViewPager viewPager, final RelativeLayout mobileLayout, final TextInputEditText inputMobile, final TextView teMobile, final TextView textView4, final TextView textSignOrLogin, final View viewFooter, final View viewLine, final View viewCover, final androidx.constraintlayout.widget.Group groupViewPager) {
        super(_bindingComponent, _root, 1);
        this.button = button;
        this.imageBack = imageBack;
        this.textTitle = textTitle;
        this.appBarLayout = appBarLayout;
        this.headerBinding = headerBinding;
        this.loadingDialog = loadingDialog;
        this.tabLayout = tabLayout;
        this.rootLayout = rootLayout;
        this.viewPager = viewPager;
        this.mobileLayout = mobileLayout;
        this.inputMobile = inputMobile;
        this.textSignOrLogin = textSignOrLogin;
        this.viewFooter = viewFooter;
        this.viewLine = viewLine;
        this.viewCover = viewCover;
        this.groupViewPager = groupViewPager;
    }

    /** The onboarding slides and mobile-number screen (fragment_onboarding), bound without a parent. */
    public static OnboardingLoginBinding inflate(LayoutInflater inflater) {
        // Inflating with a null parent and attachToRoot false returns the layout's root
        // unattached, and bind receives a null component rather than the default one.
        return OnboardingLoginBindingImpl.bind(null, inflater.inflate(R.layout.fragment_onboarding, null, false));
    }
}
