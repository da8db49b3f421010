/*
 * Implements PushRepository by delegating every call to a LocalPushRepository. It covers campaign
 * storage and lookup, campaign status and timestamps, the last shown notification tag, the retry
 * count and the enabled flag. Each method passes its arguments through unchanged and returns the
 * local repository's result, so every rule about persistence, duplicates and missing campaigns
 * comes from that class.
 */
package app.push

import android.os.Bundle
import app.pushbase.LocalPushRepository
import app.pushbase.PushRepository
import com.moengage.core.internal.model.SdkInstance
import pushmodel.NotificationPayload

/**
 * The SdkInstance is kept as a constructor property alongside the local repository that receives
 * all the calls.
 */
class PushStorageRepository(
    val localRepository: LocalPushRepository,
    val sdkInstance: SdkInstance
) : PushRepository {

    override fun clearAll() {
        return localRepository.clearAll()
    }

    override fun getCampaignStatus(pushPayload: Bundle): Int {
        return localRepository.getCampaignStatus(pushPayload)
    }

    override fun getCampaignTime(campaignId: String): Long {
        return localRepository.getCampaignTime(campaignId)
    }

    override fun isEnabled(): Boolean {
        return localRepository.isEnabled()
    }

    override fun markCampaignShown(campaignId: String) {
        localRepository.markCampaignShown(campaignId)
    }

    override fun setRetryCount(count: Int) {
        localRepository.setRetryCount(count)
    }

    override fun getRetryCount(): Int {
        return localRepository.getRetryCount()
    }

    override fun saveCampaign(campaignPayload: NotificationPayload): Long {
        return localRepository.saveCampaign(campaignPayload)
    }

    override fun getAllCampaigns(): List<Bundle> {
        return localRepository.getAllCampaigns()
    }

    /**
     * A null result for an unknown campaign id comes straight from the local repository, and so
     * does a null from getCampaignPayload.
     */
    override fun getCampaignBundle(campaignId: String): Bundle? {
        return localRepository.getCampaignBundle(campaignId)
    }

    override fun getCampaignPayload(campaignId: String): NotificationPayload? {
        return localRepository.getCampaignPayload(campaignId)
    }

    /**
     * Returns whatever storeLastShownTag most recently recorded in the local repository.
     */
    override fun getLastShownTag(): String {
        return localRepository.getLastShownTag()
    }

    override fun storeLastShownTag(campaignId: String) {
        localRepository.storeLastShownTag(campaignId)
    }

    override fun updateCampaignTime(notificationPayload: NotificationPayload, time: Long): Long {
        return localRepository.updateCampaignTime(notificationPayload, time)
    }

    override fun setEnabled(enable: Boolean) {
        localRepository.setEnabled(enable)
    }

    override fun hasCampaign(campaignId: String): Boolean {
        return localRepository.hasCampaign(campaignId)
    }
}
