/*
 * Config request built from a BaseRequest plus a device type and a test flag, where sessionConfig
 * may be null.
 */
package campaign.network

import campaign.info.InAppCampaignInfo
import device.DeviceType
import network.model.BaseRequest

class ConfigRequest(
    baseRequest: BaseRequest,
    val deviceType: DeviceType,
    val testMode: Boolean,
    val sessionConfig: InAppCampaignInfo?
) : BaseRequest(baseRequest) {

    /**
     * This is a fixed string, not a constructor argument.
     */
    val sdkVersion = "8.6.0"
}
