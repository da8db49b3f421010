/*
 * Forwards IVS player callbacks for live playback into fields of the shared PlayerViewModel.
 * Duration, error, metadata, quality, state and size callbacks write to view-model fields, and the
 * other callbacks do nothing. Errors other than 404 are also reported through the view's context
 * when it is an EventReporter. Text metadata is published raw, then read as JSON so that polls
 * reach handlePoll.
 */
package app.chat.stream

import android.util.Log
import app.chat.ui.AnalyticsConstants
import app.chat.ui.EventReporter
import app.chat.ui.formatDuration
import app.chat.ui.SizeModel
import com.cynerix.ivs.player.entity.MetaDataBaseModel
import com.cynerix.ivs.player.entity.PollDataModel
import com.amazonaws.ivs.player.Cue
import com.amazonaws.ivs.player.Player
import com.amazonaws.ivs.player.PlayerException
import com.amazonaws.ivs.player.Quality
import com.google.gson.Gson
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import kotlin.text.Charsets

internal class IvsPlayerListener(
    private val viewModel: PlayerViewModel,
    private val player: Player
) : Player.Listener() {
    override fun onAnalyticsEvent(key: String, value: String) {
    }

    override fun onCue(cue: Cue) {
    }

    override fun onDurationChanged(duration: Long) {
        // The branch is chosen by player.duration, not the duration argument. A positive player
        // duration publishes the argument and sets both flags true. Otherwise the three flags go
        // false and progress keeps its old value.
        if (player.duration > 0) {
            viewModel.progressLiveData.value = duration.toInt()
            viewModel.qualityNameLiveData.value = formatDuration(duration)
            viewModel.isMutedLiveData.value = true
            viewModel.isPlayingLiveData.value = true
        } else {
            viewModel.isMutedLiveData.value = false
            viewModel.isPlayingLiveData.value = false
            viewModel.isControlsVisibleLiveData.value = false
        }
    }

    override fun onError(exception: PlayerException) {
        viewModel.titleLiveData.value = Pair(exception.code.toString(), exception.errorMessage)
        viewModel.isReplayLiveData.value = false
        // isSeekable is true only for code 404: code 404 gives true and code 500 gives false. The
        // title pair and the replay flag are set for every error.
        viewModel.isSeekable = exception.code.toString() == "404"
        if (exception.code.toString() != "404"){
            // The shared event's message is set, logged, then reset to null so it never carries
            // into later events, even when the context is no EventReporter.
            AnalyticsConstants.classMetaData.moEngageMetaData.errorMessage = "IvsLivePlayer error: ${exception.code} - ${exception.errorMessage}"
            // The context is null when livePlayerView or its view is null, and then nothing is
            // logged.
            val parentActivity = viewModel.livePlayerView?.view?.context
            if (parentActivity is EventReporter) {
                parentActivity.logEvent("ivs_player_error",AnalyticsConstants.classMetaData, null)
            }
            AnalyticsConstants.classMetaData.moEngageMetaData.errorMessage = null
        }
    }

    override fun onMetadata(data: String, buffer: ByteBuffer) {
        if ("text/plain" == data) {
            // Metadata is dropped while isLive is false or null.
            if (viewModel.isLive.value == true) {
                // decode consumes the buffer's remaining bytes, so the JSON parses below read the
                // whole backing array instead of going by the buffer's position.
                val text = StandardCharsets.UTF_8.decode(buffer).toString()
                Log.d("IVSPlayerView", "Meta data received: $text")
                // The text is published before parsing, so payloads that are not JSON still reach
                // eventChannel.
                viewModel.eventChannel.value = text
                try {
                    val model =
                        Gson().fromJson(String(
                                buffer.array(), Charsets.UTF_8
                            ), MetaDataBaseModel::class.java)
                    // The payload is parsed twice: first only to read meta_data_type, then as a
                    // PollDataModel when that type is POLL.
                    if (model.meta_data_type == "POLL") {
                        val planetModel = Gson().fromJson(String(buffer.array(), Charsets.UTF_8), PollDataModel::class.java)
                        viewModel.handlePoll(planetModel)
                    }
                } catch (t: Throwable) {
                    // Parse failures, or a buffer without an accessible array, end here and change
                    // nothing beyond eventChannel.
                    Log.d("IVSPlayerView", "Error happened: ${t.localizedMessage}")
                }
            }
        }
    }

    override fun onQualityChanged(quality: Quality) {
        viewModel.qualityChannel.value = quality
    }

    override fun onRebuffering() {
    }

    override fun onSeekCompleted(position: Long) {

    }

    override fun onStateChanged(state: Player.State) {
        // Every state, buffering included, is forwarded unchanged.
        viewModel.playerState.value = state
    }

    override fun onVideoSizeChanged(width: Int, height: Int) {
        viewModel.timeLiveData.value = SizeModel(width, height)
    }

}
