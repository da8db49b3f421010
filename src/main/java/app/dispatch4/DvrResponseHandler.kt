/*
 * Reacts to DVR metadata for a recorded stream. In a coroutine on the activity's lifecycle scope,
 * it attaches a recorded-player listener, sizes the video, loads the DVR playlist and decides
 * whether the stream counts as live loading. When the metadata or its master key is missing, live
 * loading is cleared and the countdown timer may start instead.
 */
package app.dispatch4

import androidx.lifecycle.lifecycleScope
import app.chat.stream.IvsRecordedPlayerListener
import app.chat.ui.AnalyticsConstants
import app.chat.ui.isReStarted
import com.cynerix.ivs.player.networking.DVRMetadataResponse
import com.cynerix.ivs.player.ui.IVSPlayerActivity
import kotlinx.coroutines.launch
import unnamed.ListJoiner

class DvrResponseHandler(
    private val activity: IVSPlayerActivity,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val response = p1 as DVRMetadataResponse?
        activity.lifecycleScope.launch {
            activity.run {
                viewModel.run {
                    // This replaces the stored listener. It becomes null when there is no recorded
                    // player, and a new listener is also registered on the player.
                    playerListener = vodPlayerView?.player?.let { player ->
                        IvsRecordedPlayerListener(this, player).also { player.addListener(it) }
                    }
                    vodPlayerView?.applyVideoSize(timeLiveData.value)
                    val currentStreaming = streamingResponse.value
                    // This is null when any link in the chain is null, and the checks below treat
                    // null the same as not restarted.
                    val isReStarted = currentStreaming?.classMetaData?.isRestarted?.isReStarted()
                    val masterKey = response?.masterKey
                    if (response != null && masterKey != null) {
                        // Recordings shorter than 30 (or of unknown length) are not treated as live DVR
                        val isLiveThresholdExceeded =
                            response.playlistDuration.let { it == null || it < 30 }
                        if (isLiveThresholdExceeded) dvrCountdownTimer.start()
                        // The stream location comes from passing the configured DVR URL and the
                        // master key to ListJoiner.join.
                        vodPlayerView?.loadStream(ListJoiner.join(AnalyticsConstants.authCred.dvrUrl, masterKey), isLive.value)
                        binding.emptyBinding.run {
                            setMax(1000)
                        }
                        // For example, a duration of 45 on a stream that was not restarted sets
                        // this to true, while a duration of 20, or a restarted stream, sets it to
                        // false.
                        isLiveLoading.value = !isLiveThresholdExceeded && isReStarted != true
                        if (isLiveLoading.value == true) {
                            val hasBookMarks =
                                pollStatusLazy.value.value?.bookmarksDataList.let { !it.isNullOrEmpty() }
                            if (!hasBookMarks) {
                                System.currentTimeMillis()
                                activity.observePollState()
                            }
                        }
                    } else {
                        isLiveLoading.value = false
                        if (isReStarted != true) dvrCountdownTimer.start()
                    }
                }
            }
        }
    }
}
