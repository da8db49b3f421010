/*
 * Describes navigation from the onboarding screen to the verify-details screen, passing otp,
 * mobile and the trueCallerLogin flag as Bundle entries.
 */
package onboarding.login

import android.os.Bundle
import com.caldanix.android.R
import androidx.navigation.NavDirections

data class OnboardingToVerifyDetailsAction(
    val otp: String? = null ,
    val mobile: String? = null ,
    val trueCallerLogin: Boolean = true
) : NavDirections {

    override val actionId: Int get() {
        return R.id.action_onboardingFragment_to_verifyDetailsFragment
    }

    override val arguments: Bundle get() {
        val result = Bundle()
        // A null otp or mobile is still stored under its key with a null value rather than being
        // left out.
        result.putString("otp", this.otp)
        result.putString("mobile", this.mobile)
        result.putBoolean("trueCallerLogin", this.trueCallerLogin)
        return result
    }

    override fun toString(): String {
        return "ActionOnboardingFragmentToVerifyDetailsFragment(otp=$otp, mobile=$mobile, trueCallerLogin=$trueCallerLogin)"
    }
}
