/*
 * Request that bundles campaigns with a screen, contexts and a device type, where unlike
 * CampaignActionRequest none of them may be null.
 */
package campaign.network

import campaign.data.Campaign
import device.DeviceType
import network.model.BaseRequest

class CampaignsRequest(
    baseRequest: BaseRequest,
    val campaigns: List<Campaign>,
    val screenName: String,
    val contexts: Set<String>,
    val deviceType: DeviceType
) : BaseRequest(baseRequest)
