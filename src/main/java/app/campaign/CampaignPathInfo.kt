package app.campaign

import event.Event2

/**
 * Expiry time, primary event time, job id and last primary event can change.
 */
data class CampaignPathInfo(
    val campaignModule: CampaignModule,
    val campaignId: String,
    var campaignExpiryTime: Long,
    val campaignPath: Set<EventNode>, // Set of EventNode each info of next Event with event detail
    var primaryEventTime: Long,
    val allowedDurationForSecondaryCondition: Long,
    var jobId: Int,
    var lastPerformedPrimaryEvent: Event2?
)
