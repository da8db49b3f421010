package cards.ui.internal

import model.CardSyncRequest
import util.HashUtils

/**
 * Process-wide singleton; its map is a plain, unsynchronized MutableMap.
 */
internal object UpdateSyncRegistry {
    // MutableMap to store lists of CardSyncRequest objects
    val pendingUpdates: MutableMap<String, MutableList<CardSyncRequest>> = mutableMapOf()

    val syncLock = HashUtils()


}
