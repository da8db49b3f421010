/*
 * Navigation action from the login screen to the OTP screen. It packs a UserDataDto into the
 * arguments Bundle under "userData", the key that EnterOtpFragmentArgs.fromBundle reads back.
 */
package onboarding.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.caldanix.android.R
import com.caldanix.android.onboarding.data.dto.login.UserDataDto
import java.io.Serializable

data class ActionLoginFragmentToEnterOtpFragment(
  val userData: UserDataDto,
) : NavDirections {
  override val actionId: Int get() = R.id.action_loginFragment_to_enterOtpFragment

  override val arguments: Bundle get() = Bundle().apply {
    // The type is tested at runtime. Parcelable wins when both interfaces apply and Serializable
    // is the fallback. A type with neither throws as soon as arguments is read.
    if (Parcelable::class.java.isAssignableFrom(UserDataDto::class.java)) {
      putParcelable("userData", this@ActionLoginFragmentToEnterOtpFragment.userData as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(UserDataDto::class.java)) {
      putSerializable("userData", this@ActionLoginFragmentToEnterOtpFragment.userData as Serializable)
    } else {
      throw UnsupportedOperationException(UserDataDto::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
  }
}
