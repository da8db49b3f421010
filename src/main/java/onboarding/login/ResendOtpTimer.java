/*
 * Counts down 30 seconds in one-second ticks and shows the remaining time on the OTP fragment's
 * timer text. When the countdown finishes, it asks the fragment to enable resending.
 */
package onboarding.login;

import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.caldanix.android.R;
import com.caldanix.android.onboarding.ui.login.ui.fragment.EnterOtpFragment;

public final class ResendOtpTimer extends CountDownTimer {
  public final EnterOtpFragment fragment;

  public ResendOtpTimer(EnterOtpFragment fragment) {
    super(30000L, 1000L);
    this.fragment = fragment;
  }

  @Override
  public void onTick(long millisUntilFinished) {
    EnterOtpFragment f = fragment;
    // Ticks after the fragment is removed are skipped, because requireContext needs it attached.
    if (!f.isAdded()) return;
    TextView tv = f.binding.otpTimer;
    // Integer division truncates: with 29400 ms left, the text shows "29s".
    long seconds = millisUntilFinished / 1000;
    tv.setText(f.getString(R.string.resend, seconds + "s"));
    tv.setTextColor(ContextCompat.getColor(f.requireContext(), R.color.color_blue_alpha40));
  }

  @Override
  public void onFinish() {
    fragment.enableResend();
  }
}
