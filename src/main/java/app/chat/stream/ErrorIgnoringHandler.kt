/*
 * Takes the DVR metadata collector and a throwable and does nothing with either.
 */
package app.chat.stream

import com.cynerix.ivs.player.networking.DVRMetadataResponse
import kotlinx.coroutines.flow.FlowCollector

class ErrorIgnoringHandler {
    suspend operator fun invoke(collector: FlowCollector<DVRMetadataResponse?>, e: Throwable) {}
}
