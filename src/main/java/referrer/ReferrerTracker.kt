package referrer

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.caldanix.android.app.AppController
import install.referrer.InstallReferrerHandler
import logging.AppLogger

/**
 * Reads the install referrer once the referrer service is connected, hands it to
 * InstallReferrerHandler and sets "referral_api", so later starts skip the query.
 */
class ReferrerTracker : InstallReferrerStateListener {
    var referrerClient: InstallReferrerClient? = null

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        val client = referrerClient ?: return
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            try {
                val referrer = client.installReferrer.installReferrer
                InstallReferrerHandler.handleReferrer(referrer, referrer ?: "")
                AppController.getInstance().putBooleanPref("referral_api", true)
            } catch (e: Exception) {
                AppLogger.e(e)
            }
        }
        client.endConnection()
    }

    override fun onInstallReferrerServiceDisconnected() {
    }
}
