/*
 * Event request that holds payload, query params and meta as JSONObject references, tagged with a
 * request id.
 */
package campaign.network

import network.model.BaseRequest
import org.json.JSONObject

class EventRequest2(
    baseRequest: BaseRequest,
    val payload: JSONObject,
    val queryParams: JSONObject,
    val meta: JSONObject,
    val requestId: String
) : BaseRequest(baseRequest)
