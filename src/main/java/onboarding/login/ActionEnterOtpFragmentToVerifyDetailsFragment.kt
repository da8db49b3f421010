/*
 * Carries the OTP, the mobile number and a Truecaller flag from the OTP screen to the details
 * screen as a navigation action. Every key is always written, even when its value is null, so
 * VerifyDetailsFragmentArgs.fromBundle finds all three keys present.
 */
package onboarding.login

import android.os.Bundle
import androidx.navigation.NavDirections
import com.caldanix.android.R

data class ActionEnterOtpFragmentToVerifyDetailsFragment(
  val otp: String?,
  val mobile: String?,
  val trueCallerLogin: Boolean = false,
) : NavDirections {

  override val actionId: Int get() = R.id.action_enterOtpFragment_to_verifyDetailsFragment

  override val arguments: Bundle get() = Bundle().apply {
    putString("otp", this@ActionEnterOtpFragmentToVerifyDetailsFragment.otp)
    putString("mobile", this@ActionEnterOtpFragmentToVerifyDetailsFragment.mobile)
    putBoolean("trueCallerLogin", this@ActionEnterOtpFragmentToVerifyDetailsFragment.trueCallerLogin)
  }
}
