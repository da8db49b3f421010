/*
 * An error callback for the DVR metadata flow; its empty body drops the throwable and emits
 * nothing.
 */
package app.chat.stream

import com.cynerix.ivs.player.networking.DVRMetadataResponse
import kotlinx.coroutines.flow.FlowCollector

class ErrorCompletionHandler {
    suspend operator fun invoke(collector: FlowCollector<DVRMetadataResponse?>, e: Throwable) {}
}
