/*
 * Declares the OTP screen's view handles as public final fields, each stored once by the
 * constructor. One handle is an included toolbar held as its own binding object rather than a
 * View. The static inflate builds the concrete OtpBindingImpl from fragment_otp. The one local
 * field reserved in the constructor is what OtpBindingImpl.onFieldChange treats as the header
 * binding.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.caldanix.android.R;
import com.caldanix.android.core.ui.customview.LoadingDialogView;
import com.caldanix.android.customview.otpview.OtpTextView;

public abstract class OtpBindingBase extends ViewDataBinding {
    public static final int BINDING_INDEX = 0;
    public final AppBarLayout appBar;
    public final Button btnGetOtp;
    public final AppCompatImageView ivEdit;
    public final LoadingDialogView loadingScreen;
    /**
     * This is a binding, not a View: the included header layout, whose own views are reached
     * through it.
     */
    public final AbstractToolbarBinding onboardingHeader;
    public final TextView otpTimer;
    public final OtpTextView otpView;
    public final ImageView supportMail;
    public final TextView tvClickHere;
    public final TextView tvDidNotReceiveLabel;
    public final TextView tvOtpSentTo;
    public final TextView tvReceiveOtpEmail;

    public OtpBindingBase(Object _bindingComponent, View _root, Button btnGetOtp, AbstractToolbarBinding onboardingHeader, AppBarLayout appBar, AppCompatImageView ivEdit, LoadingDialogView loadingScreen, TextView otpTimer, OtpTextView otpView, ImageView supportMail, TextView tvClickHere, TextView tvDidNotReceiveLabel, TextView tvOtpSentTo, TextView tvReceiveOtpEmail) {
        // 1 reserves one observable local field. OtpBindingImpl.onFieldChange handles field 0 as
        // the header binding.
        super(_bindingComponent, _root, 1);
        this.btnGetOtp = btnGetOtp;
        this.onboardingHeader = onboardingHeader;
        this.appBar = appBar;
        this.ivEdit = ivEdit;
        this.loadingScreen = loadingScreen;
        this.otpTimer = otpTimer;
        this.otpView = otpView;
        this.supportMail = supportMail;
        this.tvClickHere = tvClickHere;
        this.tvDidNotReceiveLabel = tvDidNotReceiveLabel;
        this.tvOtpSentTo = tvOtpSentTo;
        this.tvReceiveOtpEmail = tvReceiveOtpEmail;
    }

    /** The OTP screen (fragment_otp), bound without a parent. */
    public static OtpBindingBase inflate(LayoutInflater inflater) {
        // With no parent and no attach, inflate returns the layout's own root, which the Impl then
        // maps. Adding that view to a hierarchy is left to the caller.
        return new OtpBindingImpl(inflater.inflate(R.layout.fragment_otp, null, false), null);
    }
}
