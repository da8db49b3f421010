/*
 * Waits five seconds, then passes false to isDvrLiveData; cancelling during the wait skips that
 * call.
 */
package app.chat.stream

import kotlinx.coroutines.delay

class DelayedFlagReset(private val viewModel: PlayerViewModel) {
    suspend operator fun invoke() {
        delay(5000)
        viewModel.isDvrLiveData.i(false)
    }
}
