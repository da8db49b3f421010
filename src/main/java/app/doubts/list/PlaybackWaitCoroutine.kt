/*
 * Calls owner.awaitIndex with the stored index and 0f from a suspend function.
 */
package app.doubts.list

import carousel.NotificationCountRepository

class PlaybackWaitCoroutine(
    private val owner: NotificationCountRepository,
    private val index: Int,
) {
    suspend fun run() {
        owner.awaitIndex(index, 0f)
    }
}
