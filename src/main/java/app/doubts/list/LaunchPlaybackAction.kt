/*
 * A no-argument callback: each call launches a new coroutine in scope that runs
 * PlaybackWaitCoroutine for the stored index and owner.
 */
package app.doubts.list

import carousel.NotificationCountRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchPlaybackAction(
    private val index: Int,
    private val owner: NotificationCountRepository,
    private val scope: CoroutineScope,
) : Function0<Unit> {
    override fun invoke() {
        scope.launch {
            PlaybackWaitCoroutine(owner, index).run()
        }
    }
}
