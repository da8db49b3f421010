/*
 * Reports player latency, but only while the stream is live. It writes the minutes value and the
 * player's live latency into the shared analytics metadata, logs the details through the view
 * model, fires an analytics event, and then clears both fields. Recorded playback is ignored.
 */
package app.dispatch4

import androidx.lifecycle.viewModelScope
import app.chat.ui.AnalyticsConstants
import app.chat.ui.EventReporter
import com.cynerix.ivs.player.ui.IVSPlayerActivity
import kotlinx.coroutines.launch

class LatencyReporter(
    private val activity: IVSPlayerActivity,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        // Any Number is accepted, and toInt truncates fractions toward zero.
        val latency = (p1 as Number).toInt()
        activity.run {
            if (viewModel.isLive.value == true) {
                val liveLatency = viewModel.livePlayerView?.player?.liveLatency
                AnalyticsConstants.classMetaData.moEngageMetaData.run {
                    classMinutesConsumed = latency
                    playerLatency = liveLatency
                }
                viewModel.run {
                    viewModelScope.launch {
                        logDetails(
                            messageType = "player_latency",
                            minutesConsumed = latency
                        )
                    }
                }
                (application as EventReporter).logEvent(
                    "player_latency", AnalyticsConstants.classMetaData, null
                )
                AnalyticsConstants.classMetaData.moEngageMetaData.run {
                    // These fields are cleared so that later events reading the shared metadata do
                    // not carry these values.
                    classMinutesConsumed = null
                    playerLatency = null
                }
            }
        }
    }
}
