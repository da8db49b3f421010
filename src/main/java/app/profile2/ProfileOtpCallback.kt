/*
 * Links the OTP callback interface to the profile detail edit screen: a resend prompt restyles a
 * label in the screen's binding, and a submitted code goes to the activity.
 */
package app.profile2

import android.widget.TextView
import androidx.core.content.ContextCompat
import app.otp.OtpCallback
import com.caldanix.android.R
import com.caldanix.android.profilerevamp.ui.ProfileDetailEditActivity

class ProfileOtpCallback(private val activity: ProfileDetailEditActivity ) :
    OtpCallback {

    override fun showResendPrompt() {
        // Text and colour are both set on the same label view.
        activity.binding.tvDidNotReceiveLabel.text =
            activity.getString(R.string.did_nt_receive_otp)
        val otpSentLabel: TextView = activity.binding.tvDidNotReceiveLabel
        otpSentLabel.setTextColor(
            ContextCompat.getColor(
                activity,
                R.color.black_color_text)
        )
    }

    override fun submitOtp(otp: String) {
        activity.submitOtp(otp)
    }
}
