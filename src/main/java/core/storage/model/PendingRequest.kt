package core.storage.model

import org.json.JSONObject

/**
 * The PendingRequest class represents a pending request.
 *
 * @property id The ID of the pending request.
 * @property payload The payload of the pending request.
 * @property retryCount The retry count of the pending request.
 * @property retryReason The reason for retrying the pending request.
 */
class PendingRequest(
    val id: Long,
    var payload: JSONObject,
    var retryCount: Int,
    var retryReason: String,
)
