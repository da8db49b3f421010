/*
 * Takes the DVR metadata collector and a throwable; nothing is retried, emitted or rethrown.
 */
package app.chat.stream

import com.cynerix.ivs.player.networking.DVRMetadataResponse
import kotlinx.coroutines.flow.FlowCollector

class ErrorRetryHandler {
    suspend operator fun invoke(collector: FlowCollector<DVRMetadataResponse?>, e: Throwable) {
        // fail silently
    }
}
