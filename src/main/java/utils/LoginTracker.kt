package utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.HintRequest
import courses.CourseActions
import logging.AppLogger as Logger

/**
 * Offers the phone's own numbers for the mobile field (the choice comes back to onActivityResult)
 * and opens the terms page from the login screens' content-policy line.
 */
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

    companion object {
        @JvmStatic
        fun openTermsAndCondition(activity: Activity) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(CourseActions.termsUrl)))
        }
    }
}
