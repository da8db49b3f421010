package referrer

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.caldanix.android.app.AppController
import install.referrer.InstallReferrerHandler
import logging.AppLogger

/**
 * Reads the Play install referrer once the client connects and hands it to InstallReferrerHandler;
 * after one successful read "referral_api" is set, so later starts do not ask again.
 */
class ReferrerTracker : InstallReferrerStateListener {

    var referrerClient: InstallReferrerClient? = null

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        val client = referrerClient ?: return
        try {
            if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                InstallReferrerHandler.handleReferrer(client.installReferrer.installReferrer, "")
                AppController.getInstance().putBooleanPref("referral_api", true)
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        } finally {
            client.endConnection()
        }
    }

    override fun onInstallReferrerServiceDisconnected() {
    }
}
