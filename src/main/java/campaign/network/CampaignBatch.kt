/*
 * Plain holder of campaign entries with start and end times, whose equality is by reference.
 */
package campaign.network

import campaign.model.CampaignEntry

class CampaignBatch(
    val campaigns: List<CampaignEntry>,
    val startTime: Long,
    val endTime: Long
)
