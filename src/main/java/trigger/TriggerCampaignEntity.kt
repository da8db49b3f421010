/*
 * Immutable record pairing a trigger campaign's JSON path with its timing limits, its scheduled
 * job id and the last primary event seen, which may be null.
 */
package trigger

import app.campaign.CampaignModule
import events.Event2
import org.json.JSONObject

internal data class TriggerCampaignEntity(
    val campaignId: String,
    val campaignModule: CampaignModule,
    val campaignPath: JSONObject,
    val primaryEventTime: Long,
    val campaignExpiryTime: Long,
    val allowedDurationForSecondaryCondition: Long,
    val jobId: Int,
    val lastPerformedPrimaryEvent: Event2?
)
