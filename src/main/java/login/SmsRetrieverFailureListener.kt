package login

import com.google.android.gms.tasks.OnFailureListener
import logging.AppLogger as Logger

/** The SMS retriever could not start: the OTP is typed in by hand. */
class SmsRetrieverFailureListener : OnFailureListener {
    override fun onFailure(e: Exception) {
        Logger.error("SMS retriever failed :: %s", e.localizedMessage)
    }
}
