/*
 * Serializable flags for periodic and background sync, plus a sync interval. The no-argument
 * constructor turns both sync kinds on with an interval of -1.
 */
package app.config3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.config.DataSyncConfig")
class DataSyncConfig(
    val isPeriodicSyncEnabled: Boolean,
    val periodicSyncInterval: Long,
    val isBackgroundSyncEnabled: Boolean
) {
    constructor() : this(true, -1L, true)

    override fun toString(): String {
        return "(isPeriodicSyncEnabled=$isPeriodicSyncEnabled, periodicSyncInterval=$periodicSyncInterval, isBackgroundSyncEnabled=$isBackgroundSyncEnabled)"
    }
}
