/*
 * Runs a sixty-second countdown on the profile update screen that locks OTP requests while it
 * runs. Each second it shows the time left, disables the OTP button and the mobile and email
 * fields, and greys their colors. On finish it hides the counter and turns the button into an
 * enabled, orange Re-send OTP button.
 */
package app.ui.callbacks;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.caldanix.android.R;
import com.caldanix.android.activities.ProfileUpdateActivity;

import java.util.concurrent.TimeUnit;

public final class OtpResendTimer extends CountDownTimer {
    public final ProfileUpdateActivity activity;

    public OtpResendTimer(ProfileUpdateActivity profileUpdateActivity) {
        // The countdown lasts 60000 ms in total, with a tick every 1000 ms.
        super(60000L, 1000L);
        this.activity = profileUpdateActivity;
    }

    @Override
    public final void onFinish() {
        ProfileUpdateActivity profileUpdateActivity = this.activity;
        profileUpdateActivity.counterText.setVisibility(View.GONE);
        profileUpdateActivity.getOtpButton.setEnabled(true);
        profileUpdateActivity.getOtpButton.setText("Re-send OTP");
        profileUpdateActivity.getOtpButton.setBackgroundTintList(androidx.core.content.ContextCompat.getColorStateList(profileUpdateActivity, R.color.colorOrange));
    }

    @Override
    public final void onTick(long j) {
        ProfileUpdateActivity profileUpdateActivity = this.activity;
        profileUpdateActivity.counterText.setVisibility(View.VISIBLE);
        TextView textView = profileUpdateActivity.counterText;
        // This computes whole minutes plus the remaining seconds, both truncated. For example,
        // 45300 ms left gives 0 minutes and 45 - 0 = 45 seconds, shown as 00:45, and 60000 ms
        // gives 01:00.
        Object[] objArr = {Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(j)), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(j) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(j)))};
        textView.setText(String.format("%02d:%02d", objArr));
        // These settings are reapplied on every tick, so the locked state holds for the whole
        // countdown.
        profileUpdateActivity.getOtpButton.setEnabled(false);
        profileUpdateActivity.mobileLayout.setEnabled(false);
        profileUpdateActivity.emailLayout.setEnabled(false);
        profileUpdateActivity.mobileInput.setTextColor(profileUpdateActivity.getResources().getColor(R.color.light_text_color_purple));
        profileUpdateActivity.emailInput.setTextColor(profileUpdateActivity.getResources().getColor(R.color.light_text_color_purple));
        profileUpdateActivity.getOtpButton.setBackgroundTintList(androidx.core.content.ContextCompat.getColorStateList(profileUpdateActivity, R.color.colorOrangeDisable));
    }
}
