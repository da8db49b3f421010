/*
 * Mirrors the chat view model's polls state onto the hosting player activity's leaderboard flag,
 * using a private handler passed to collect that reads each emitted string.
 */
package app.chat.handlers

import com.cynerix.ivs.player.ui.IVSPlayerActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects polls state events and updates the player activity's flag accordingly.
 */
class PollsCollector(private val fragment: ChatFragment) {

    suspend fun collect() {
        fragment.chatViewModel.pollsState.collect(PollsHandler(fragment))
    }

    private class PollsHandler(private val fragment: ChatFragment) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            // Only the exact strings "NoPolls" and "Polls" act, setting the flag off or on. Any
            // other value, or a host that is not a player activity, leaves the flag unchanged.
            when (value) {
                "NoPolls" ->
                    (fragment.requireActivity() as? IVSPlayerActivity)?.isLeaderboardEnabled = false
                "Polls" ->
                    (fragment.requireActivity() as? IVSPlayerActivity)?.isLeaderboardEnabled = true
            }
        }
    }
}
