/*
 * Stat request over a BaseRequest that adds one stat and a fixed version string.
 */
package campaign.network

import campaign.model.Stat
import network.model.BaseRequest

class StatRequest(request: BaseRequest, val stat: Stat) : BaseRequest(request) {
    val sdkVersion = "8.6.0"
}
