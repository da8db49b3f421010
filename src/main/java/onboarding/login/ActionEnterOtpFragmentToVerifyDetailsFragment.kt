package onboarding.login

import android.os.Bundle
import app.navigation.NavArgsSource
import com.caldanix.android.R

/**
 * Builds the bundle read by VerifyDetailsFragmentArgs.fromBundle, so the keys must stay identical.
 */
data class ActionEnterOtpFragmentToVerifyDetailsFragment(
  val otp: String?,
  val mobile: String?,
  val trueCallerLogin: Boolean = false,
) : NavArgsSource {

  override fun getDestinationId(): Int = R.id.action_enterOtpFragment_to_verifyDetailsFragment

  override fun getArguments(): Bundle = Bundle().apply {
    putString("otp", this@ActionEnterOtpFragmentToVerifyDetailsFragment.otp)
    putString("mobile", this@ActionEnterOtpFragmentToVerifyDetailsFragment.mobile)
    // trueCallerLogin is always written (default false), so its required check in fromBundle
    // always finds it.
    putBoolean("trueCallerLogin", this@ActionEnterOtpFragmentToVerifyDetailsFragment.trueCallerLogin)
  }
}
