/*
 * Counts down the OTP resend delay on the activity's otpTimer view, ticking once a second and
 * turning it into a clickable resend link at the end.
 */
package app.profile2

import android.os.CountDownTimer
import androidx.core.content.ContextCompat
import com.caldanix.android.R
import com.caldanix.android.profilerevamp.ui.ProfileDetailEditActivity

/** CountDownTimer for the resend button (30s). */
class ResendOtpTimer(val activity: ProfileDetailEditActivity) :
    CountDownTimer(30_000, 1_000) {
    override fun onTick(millisUntilFinished: Long) {
        val b = activity.binding
        // Whole seconds left come from integer division, so 29_400 ms shows as "29s".
        b.otpTimer.text = activity.getString(
            R.string.resend,
            "${millisUntilFinished / 1000}s"
        )
        // The orange_alpha_40 color stays on each tick until onFinish switches to colorOrange.
        b.otpTimer.setTextColor(
            ContextCompat.getColor(
                activity,
                R.color.orange_alpha_40
            )
        )
    }

    override fun onFinish() {
        activity.binding.otpTimer.isClickable = true
        activity.binding.otpTimer.text = "Resend OTP"
        activity.binding.otpTimer.setTextColor(
            ContextCompat.getColor(
                activity,
                R.color.colorOrange
            )
        )
    }
}
