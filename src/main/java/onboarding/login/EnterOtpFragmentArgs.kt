/*
 * Rebuilds the OTP screen's arguments from a Bundle and is the counterpart of
 * ActionLoginFragmentToEnterOtpFragment. userData is required and non-null: fromBundle throws
 * IllegalArgumentException when the key is absent or maps to null, so a built instance always
 * holds a UserDataDto.
 */
package onboarding.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.caldanix.android.onboarding.data.dto.login.UserDataDto
import java.io.Serializable

data class EnterOtpFragmentArgs(
  val userData: UserDataDto,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EnterOtpFragmentArgs {
      // The class loader is set first so that a Parcelable or Serializable UserDataDto can be
      // unpacked from the Bundle. Without it, reading the value could fail to find the class.
      bundle.setClassLoader(EnterOtpFragmentArgs::class.java.classLoader)
      var `userData`: UserDataDto? = null
      if (bundle.containsKey("userData")) {
        // This is the same runtime type check as on the sending side. A type that is neither
        // Parcelable nor Serializable throws UnsupportedOperationException before the null check
        // is reached.
        if (Parcelable::class.java.isAssignableFrom(UserDataDto::class.java) ||
            Serializable::class.java.isAssignableFrom(UserDataDto::class.java)) {
          `userData` = bundle.get("userData") as UserDataDto?
        } else {
          throw UnsupportedOperationException(UserDataDto::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (`userData` == null) {
          throw IllegalArgumentException("Argument \"userData\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"userData\" is missing and does not have an android:defaultValue")
      }
      return EnterOtpFragmentArgs(`userData`)
    }
  }
}
