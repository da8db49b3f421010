/*
 * Describes the navigation step from the onboarding screen to the OTP entry screen. It carries one
 * UserDataDto in the arguments Bundle under the "userData" key, which the receiving screen must
 * read back with the same key.
 */
package onboarding.login

import android.os.Bundle
import android.os.Parcelable
import com.caldanix.android.R
import com.caldanix.android.onboarding.data.dto.login.UserDataDto
import androidx.navigation.NavDirections
import java.io.Serializable

data class OnboardingToEnterOtpAction(val userData: UserDataDto) : NavDirections {

    override val actionId: Int get() {
        return R.id.action_onboardingFragment_to_enterOtpFragment2
    }

    override val arguments: Bundle get() {
        val result = Bundle()
        // The checks test the class rather than the instance, so every userData takes the same
        // branch. Parcelable wins when the class implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(UserDataDto::class.java)) {
            result.putParcelable("userData", userData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserDataDto::class.java)) {
            result.putSerializable("userData", userData as Serializable)
        } else {
            throw UnsupportedOperationException(UserDataDto::class.java.name +
                " must implement Parcelable or Serializable or must" +
                " be an Enum.")
        }
        return result
    }

    override fun toString(): String {
        return "ActionOnboardingFragmentToEnterOtpFragment2(userData=$userData)"
    }
}
