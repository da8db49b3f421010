/*
 * Serializable request body whose @SerialName annotations map camelCase properties to snake_case
 * JSON keys, for example workspaceId is written as workspace_id.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthorityRequest(
    @SerialName("workspace_id")
    val workspaceId: String,
    @SerialName("data_center")
    val dataCenter: String,
    @SerialName("blocked_authorities")
    val blockedAuthorities: List<String>,
    @SerialName("device_ts")
    val deviceTs: Long,
    @SerialName("device_tz_offset")
    val deviceTzOffset: Int
)
