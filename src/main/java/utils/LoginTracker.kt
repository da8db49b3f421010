package utils

import android.app.Activity
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.HintRequest
import logging.AppLogger as Logger

/** Offers the phone's own numbers for the mobile field; the choice comes back to onActivityResult. */
class LoginTracker {
    fun requestPhoneNumberHint(activity: Activity, requestCode: Int) {
        try {
            val request = HintRequest.Builder().setPhoneNumberIdentifierSupported(true).build()
            val intent = Credentials.getClient(activity).getHintPickerIntent(request)
            activity.startIntentSenderForResult(intent.intentSender, requestCode, null, 0, 0, 0)
        } catch (e: Exception) {
            Logger.error("phone number hint unavailable :: %s", e.localizedMessage)
        }
    }
}
