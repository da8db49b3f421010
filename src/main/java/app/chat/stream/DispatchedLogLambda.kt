/*
 * Stores one latency row in the DVR DAO on the IO dispatcher, tagged with the current channel, the
 * given index and a timestamp formatted in the default locale.
 */
package app.chat.stream

import ivs.entity.IvsPlayerLatencyEntity
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DispatchedLogLambda(private val viewModel: PlayerViewModel, private val index: Int) {
    suspend operator fun invoke() {
        // The insert runs off the caller's thread, and the caller suspends until it finishes.
        withContext(Dispatchers.IO) {
            // Latency is null when there is no live player view or player.
            viewModel.dvrDao.value.insertAll(
                IvsPlayerLatencyEntity(
                    viewModel.currentChannel,
                    viewModel.livePlayerView?.player?.liveLatency?.toLong(),
                    index,
                    SimpleDateFormat(
                        "dd/MM/yyyy HH:mm:ss", Locale.getDefault()
                    ).format(System.currentTimeMillis()),
                    1
                )
            )
        }
    }
}
