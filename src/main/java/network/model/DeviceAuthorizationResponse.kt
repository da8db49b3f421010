/*
 * Outcome of device authorization; the token is nullable, so check it before use.
 */
package network.model

data class DeviceAuthorizationResponse(
    val isSuccess: Boolean,
    val token: String?,
    val responseCode: Int
)
