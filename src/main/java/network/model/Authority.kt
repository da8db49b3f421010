/*
 * Serializable record of an authority URL and whether it is blocked; isBlocked is mutable.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
internal data class Authority(val url: String, var isBlocked: Boolean)
