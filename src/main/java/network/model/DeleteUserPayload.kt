/*
 * Holds a unique ID, a request ID and JSON query parameters for user deletion.
 */
package network.model

import org.json.JSONObject

data class DeleteUserPayload(
    val uniqueId: String,
    val requestId: String,
    val queryParams: JSONObject
)
