/*
 * Emits one DVR metadata result per call, fetched by the repository with an id taken from the
 * streaming response's channel id.
 */
package app.chat.stream

import com.cynerix.ivs.player.networking.DVRMetadataResponse
import kotlinx.coroutines.flow.FlowCollector

class ChannelIdFlow(private val viewModel: PlayerViewModel) {
    suspend operator fun invoke(collector: FlowCollector<DVRMetadataResponse?>) {
        collector.emit(
            viewModel.repository.fetchDvrMetadata(
                (viewModel.streamingResponse.d())?.classMetaData?.channelId?.split(
                    "/"
                )?.lastOrNull()
            )
        )
    }
}
