/*
 * Request that carries one campaign action and hands the supplied BaseRequest to the base
 * constructor. Only campaignId and deviceType are required, and the other fields may be null.
 */
package campaign.network

import campaign.model.CampaignFilter
import device.DeviceType
import network.model.BaseRequest
import user.UserInfo

class CampaignActionRequest(
    baseRequest: BaseRequest,
    val campaignId: String,
    val screenName: String?,
    val contexts: Set<String>?,
    val filter: CampaignFilter?,
    val userInfo: UserInfo?,
    val deviceType: DeviceType
) : BaseRequest(baseRequest)
