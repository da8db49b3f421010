package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.caldanix.android.R;
import com.caldanix.android.core.ui.customview.LoadingDialogView;

public abstract class LoginFormBaseBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  public final TextInputEditText firstInput;

  public final LoadingDialogView loadingView;

  public final TextView messageView;

  public final Button submitButton;

  public final TextInputEditText secondInput;

  public final TextView titleView;

  /**
   * obtEmail is stored as firstInput and obtPassword as secondInput. tvLoginTitle becomes
   * titleView and tvLoginMsg becomes messageView.
   */
  public LoginFormBaseBinding(Object bindingComponent, View root, Button btnLogin,
      TextView tvLoginTitle, TextView tvLoginMsg, LoadingDialogView loadingScreen,
      TextInputEditText obtEmail, TextInputEditText obtPassword) {
    // 0 local fields, so no observable is tracked and changes never trigger a rebind.
    super(bindingComponent, root, 0);
    this.submitButton = btnLogin;
    this.titleView = tvLoginTitle;
    this.messageView = tvLoginMsg;
    this.loadingView = loadingScreen;
    this.firstInput = obtEmail;
    this.secondInput = obtPassword;
  }

  /** The new user's details form (fragment_verify_details), bound without a parent. */
  public static LoginFormBaseBinding inflate(LayoutInflater inflater) {
    return new ProfileDetailsBindingImpl(inflater.inflate(R.layout.fragment_verify_details, null, false), null);
  }

  static {
    DEFAULT_VALUE = 0;
  }
}
