package onboarding.login

import android.os.Bundle
import com.caldanix.android.R
import app.navigation.NavArgsSource

/**
 * With no arguments: otp and mobile are null and trueCallerLogin is true.
 */
data class OnboardingToVerifyDetailsAction(
    val otp: String? = null ,
    val mobile: String? = null ,
    val trueCallerLogin: Boolean = true
) : NavArgsSource {

    override fun getDestinationId(): Int {
        return R.id.action_onboardingFragment_to_verifyDetailsFragment
    }

    override fun getArguments(): Bundle {
        val result = Bundle()
        // A null string is still stored, so the key is always present in the Bundle.
        result.putString("otp", this.otp)
        result.putString("mobile", this.mobile)
        result.putBoolean("trueCallerLogin", this.trueCallerLogin)
        return result
    }

    override fun toString(): String {
        return "ActionOnboardingFragmentToVerifyDetailsFragment(otp=$otp, mobile=$mobile, trueCallerLogin=$trueCallerLogin)"
    }
}
