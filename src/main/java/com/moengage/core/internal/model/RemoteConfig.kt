// The engagement SDK's remote config, written from what the copies in the tree call: the server switches the copies read, at their defaults until a sync sets them.
package com.moengage.core.internal.model

class RemoteConfig(
    val isAppEnabled: Boolean = true,
    val moduleStatus: ModuleStatus = ModuleStatus(),
    val dataTrackingConfig: DataTrackingConfig = DataTrackingConfig()
)

class ModuleStatus(
    val isEnabled: Boolean = true,
    val isInAppEnabled: Boolean = true,
    val isCardsEnabled: Boolean = true,
    val isInboxEnabled: Boolean = true
)

/** Events sent at once when tracked; events dropped; events still sent while tracking is opted out. */
class DataTrackingConfig(
    val flushEvents: Set<String> = emptySet(),
    val blackListedEvents: Set<String> = emptySet(),
    val gdprEvents: Set<String> = emptySet()
)
