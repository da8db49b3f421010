/*
 * Bundles a campaign id, its trigger JSON and an expiry time.
 */
package app.campaign

import org.json.JSONObject

data class TriggerCampaignData(
    val campaignId: String,
    val triggerJson: JSONObject,
    val expiryTime: Long
)
