/*
 * Emits the repository's stream status for the view model's current channel.
 */
package app.chat.stream

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any?>.fetchAndEmit(viewModel: PlayerViewModel) {
    emit(viewModel.repository.fetchStreamStatus(viewModel.currentChannel))
}
