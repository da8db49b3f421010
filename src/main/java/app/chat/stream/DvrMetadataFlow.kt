/*
 * Passes each DVR metadata value from the upstream flow through unchanged. Before forwarding a
 * value, it hands it to i on the object returned by the view model's getDvrMetadata().
 */
package app.chat.stream

import com.cynerix.ivs.player.networking.DVRMetadataResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DvrMetadataFlow(
    private val upstream: Flow<DVRMetadataResponse?>,
    private val viewModel: PlayerViewModel
) : Flow<DVRMetadataResponse?> {

    override suspend fun collect(collector: FlowCollector<DVRMetadataResponse?>) {
        upstream.collect(object : FlowCollector<DVRMetadataResponse?> {
            override suspend fun emit(value: DVRMetadataResponse?) {
                // This runs for every emission, null included, and always before the downstream
                // collector receives the value.
                viewModel.getDvrMetadata().i(value)
                collector.emit(value)
            }
        })
    }
}
