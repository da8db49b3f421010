/*
 * Holds one campaign's id and raw payload string together with its timestamp and expiry time.
 */
package app.model.action

class CampaignPayload(
    val timestamp: Long,
    val expiryTime: Long,
    val campaignId: String,
    val payload: String
)
