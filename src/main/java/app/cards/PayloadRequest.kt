/*
 * Extends a base request, built from an existing one, with a request id and a JSON array payload.
 */
package app.cards

import network.model.BaseRequest
import org.json.JSONArray

internal class PayloadRequest(
    baseRequest: BaseRequest,
    val requestId: String,
    val payloadJson: JSONArray,
) : BaseRequest(baseRequest)
