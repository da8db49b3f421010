/*
 * Abstract binding for a verification screen that holds sixteen view and include references, from
 * the code input and timer to the email and mobile fields, each assigned once by the constructor.
 * The included toolbar is held as a binding object, not a view. The 1 passed up reserves one
 * observed local field, which OtpVerificationBindingImpl uses to watch that include.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.caldanix.android.core.ui.customview.LoadingDialogView;
import com.caldanix.android.customview.otpview.OtpTextView;

public abstract class OtpVerificationBinding extends ViewDataBinding {
  @NonNull
  public final Button getOtpButton;

  @NonNull
  public final TextView errorText;

  /**
   * A nested data binding for the included header; the subclass keeps it in step through its
   * contained-binding calls.
   */
  @NonNull
  public final AbstractToolbarBinding onboardingHeader;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * A ConstraintLayout Group, so a visibility change on it applies to every view it references.
   */
  @NonNull
  public final Group groupOtp;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final LoadingDialogView loadingScreen;

  @NonNull
  public final TextView otpTimer;

  @NonNull
  public final OtpTextView otpView;

  @NonNull
  public final RelativeLayout mobileRow;

  @NonNull
  public final TextInputEditText teEmail;

  public final TextInputEditText teMobile;

  @NonNull
  public final TextView tvDidNotReceiveLabel;

  @NonNull
  public final TextView tvOtpSentTo;

  @NonNull
  public final TextView tvYourHeader;

  @NonNull
  public final View viewLine;

  public OtpVerificationBinding(Object _bindingComponent, View _root,
      Button getOtpButton, TextView errorText, AbstractToolbarBinding onboardingHeader,
      AppBarLayout appBarLayout, Group groupOtp, AppCompatImageView ivEdit,
      LoadingDialogView loadingScreen, TextView otpTimer, OtpTextView otpView,
      RelativeLayout mobileRow, TextInputEditText teEmail, TextInputEditText teMobile,
      TextView tvDidNotReceiveLabel, TextView tvOtpSentTo, TextView tvYourHeader, View viewLine) {
    // One local field slot, which the subclass's onFieldChange treats as localFieldId 0, the
    // included header.
    super(_bindingComponent, _root, 1);
    this.getOtpButton = getOtpButton;
    this.errorText = errorText;
    this.onboardingHeader = onboardingHeader;
    this.appBarLayout = appBarLayout;
    this.groupOtp = groupOtp;
    this.ivEdit = ivEdit;
    this.loadingScreen = loadingScreen;
    this.otpTimer = otpTimer;
    this.otpView = otpView;
    this.mobileRow = mobileRow;
    this.teEmail = teEmail;
    this.teMobile = teMobile;
    this.tvDidNotReceiveLabel = tvDidNotReceiveLabel;
    this.tvOtpSentTo = tvOtpSentTo;
    this.tvYourHeader = tvYourHeader;
    this.viewLine = viewLine;
  }
}
