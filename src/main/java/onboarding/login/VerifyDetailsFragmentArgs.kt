/*
 * Rebuilds the details screen's arguments from a Bundle. All three keys must be present or
 * fromBundle throws IllegalArgumentException. otp and mobile may still map to null, since only
 * their presence is checked. Bundles made by ActionEnterOtpFragmentToVerifyDetailsFragment always
 * contain every key.
 */
package onboarding.login

import android.os.Bundle
import androidx.navigation.NavArgs

data class VerifyDetailsFragmentArgs(
  val otp: String?,
  val mobile: String?,
  val trueCallerLogin: Boolean,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): VerifyDetailsFragmentArgs {
      bundle.setClassLoader(VerifyDetailsFragmentArgs::class.java.classLoader)
      var `otp`: String? = null
      if (bundle.containsKey("otp")) {
        `otp` = bundle.getString("otp")
      } else {
        throw IllegalArgumentException("Required argument \"otp\" is missing and does not have an android:defaultValue")
      }
      var `mobile`: String? = null
      if (bundle.containsKey("mobile")) {
        `mobile` = bundle.getString("mobile")
      } else {
        throw IllegalArgumentException("Required argument \"mobile\" is missing and does not have an android:defaultValue")
      }
      // Declared nullable only while parsing. It is always set here or the method has already
      // thrown, so the constructor receives a definite value.
      var `trueCallerLogin`: Boolean? = null
      if (bundle.containsKey("trueCallerLogin")) {
        `trueCallerLogin` = bundle.getBoolean("trueCallerLogin")
      } else {
        throw IllegalArgumentException("Required argument \"trueCallerLogin\" is missing and does not have an android:defaultValue")
      }
      return VerifyDetailsFragmentArgs(`otp`, `mobile`, `trueCallerLogin`)
    }
  }
}
