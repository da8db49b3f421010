/*
 * Serializable holder for one background-sync flag; decoding fails if the flag is absent, despite
 * its true default.
 */
package app.config3

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.config.RttConfig")
internal class RttConfig(
    @Required
    val isBackgroundSyncEnabled: Boolean = true
) {
    override fun toString(): String {
        return "(isBackgroundSyncEnabled=$isBackgroundSyncEnabled)"
    }
}
