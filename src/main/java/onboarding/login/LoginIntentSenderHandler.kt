/*
 * Takes a PendingIntent for the phone number hint and starts it through the login fragment's
 * phoneHintLauncher. The picked result returns to whatever callback that launcher was registered
 * with.
 */
package onboarding.login

import android.app.PendingIntent
import androidx.activity.result.IntentSenderRequest
import com.caldanix.android.onboarding.ui.login.ui.fragment.LoginFragment

class LoginIntentSenderHandler(private val fragment : LoginFragment) : (PendingIntent) -> Unit {

    override fun invoke(it: PendingIntent) {
        val intentSenderRequest = IntentSenderRequest.Builder(it.intentSender).build()
        fragment.phoneHintLauncher.launch(intentSenderRequest)
    }
}
