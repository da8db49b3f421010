package login

import android.app.Activity
import com.google.android.gms.tasks.OnSuccessListener
import logging.AppLogger as Logger

/** The SMS retriever has started: the OTP message is awaited for five minutes. */
class SmsRetrieverSuccessListener(private val activity: Activity) : OnSuccessListener<Void?> {
    override fun onSuccess(result: Void?) {
        Logger.debug("SMS retriever started for %s", activity.localClassName)
    }
}
