package utils

import com.caldanix.android.app.AppController

/**
 * The user's standing as the app has stored it. A user is premium only when the stored paid
 * status is 1; nothing here sets it.
 */
class UserConfig private constructor() {
    val isPremiumUser: Boolean
        get() = AppController.getInstance().getIntPref("key_user_paid_status", -1) == 1

    /** The score percentage from which leaving a test's analysis asks once for a rating. */
    val ratingThreshold: Int = 80

    companion object {
        private val instance = UserConfig()

        @JvmStatic
        fun getInstance(): UserConfig = instance
    }
}
