/*
 * Forwards IVS player callbacks for recorded playback into PlayerViewModel, handing values to the
 * k calls on its fields. Errors other than 404 are reported through an EventReporter context
 * before the title and replay fields are written. Text metadata that describes a poll has its
 * timeout scaled for timed poll types. It then either replaces the current poll and submits it or
 * starts a new poll. Buffering states are held back unless isLive is exactly false.
 */
package app.chat.stream

import android.support.v4.media.a_2
import app.chat.ui.AnalyticsConstants
import app.chat.ui.EventReporter
import common.Utils
import common.VideoSize
import com.cynerix.ivs.player.entity.MetaDataBaseModel
import com.cynerix.ivs.player.entity.PollDataModel
import com.amazonaws.ivs.player.Cue
import com.amazonaws.ivs.player.Player
import com.amazonaws.ivs.player.PlayerException
import com.amazonaws.ivs.player.Quality
import com.google.gson.Gson
import poll.PollTypeNames
import util.EnumValues
import java.nio.ByteBuffer
import kotlin.text.Charsets

internal class IvsRecordedPlayerListener(
    private val viewModel: PlayerViewModel,
    private val player: Player
) : Player.Listener() {
    override fun onAnalyticsEvent(key: String, value: String) {
    }

    override fun onCue(cue: Cue) {
    }

    override fun onDurationChanged(duration: Long) {
        // As in the live listener, player.duration picks the branch while the argument supplies
        // the value.
        if (player.duration > 0) {
            viewModel.progressLiveData.k(duration.toInt())
            viewModel.qualityNameLiveData.k(Utils.formatDuration(duration))
            viewModel.isMutedLiveData.k(true)
            viewModel.isPlayingLiveData.k(true)
        } else {
            viewModel.isMutedLiveData.k(false)
            viewModel.isPlayingLiveData.k(false)
            viewModel.isControlsVisibleLiveData.k(false)
        }
    }

    override fun onError(exception: PlayerException) {
        // Reporting runs before the title is written. The shared errorMessage is cleared after
        // logging so that it does not carry into other events.
        if (exception.code.toString() != "404"){
            AnalyticsConstants.classMetaData.moEngageMetaData.errorMessage = "IvsRecordedPlayer error: ${exception.code} - ${exception.errorMessage}"
            val parentActivity = viewModel.livePlayerView?.view?.context
            if (parentActivity is EventReporter) {
                parentActivity.logEvent("ivs_player_error",AnalyticsConstants.classMetaData, null)
            }
            AnalyticsConstants.classMetaData.moEngageMetaData.errorMessage = null
        }

        viewModel.titleLiveData.k(Pair(exception.code.toString(), exception.errorMessage))
        viewModel.isReplayLiveData.k(false)
    }

    override fun onMetadata(data: String, buffer: ByteBuffer) {
        if ("text/plain" == data) {
            // No isLive check is made here, unlike in the live listener.
            try {
                val model =
                    Gson().c(
                        MetaDataBaseModel::class.java,
                        String(buffer.array(), Charsets.UTF_8)
                    )
                if (model.meta_data_type == "POLL") {
                    var calculateTime = false
                    val pollData = Gson().c(
                        PollDataModel::class.java,
                        String(buffer.array(), Charsets.UTF_8)
                    )
                    val pollType = pollData.data.pollType
                    // Only the first matching type counts. A match on type 0, or no match at all,
                    // leaves calculateTime false, and the poll is then ignored. For example, a
                    // matching type 2 with timeout 30 becomes 30000.
                    for (type in EnumValues.ordinals(4)) {
                        if (PollTypeNames.nameOf(type) == pollType) {
                            if (type != 0) {
                                calculateTime = true
                                // Convert the timeout to milliseconds
                                pollData.data.timeout = pollData.data.timeout * 1000
                            }
                            break
                        }
                    }
                    if (calculateTime) {
                        val oldPoll = viewModel.pollLiveData.d()
                        // A poll with the current poll's id and an updateFlag other than false
                        // replaces that poll and is submitted.
                        if (oldPoll != null && pollData.data.id == oldPoll.id && pollData.updateFlag != false) {
                            viewModel.pollLiveData.k(pollData.data)
                            viewModel.submitPoll()
                        } else if (pollData.updateFlag == false) {
                            pollData.data.startTime = System.currentTimeMillis()
                            viewModel.pollLiveData.k(pollData.data)
                            viewModel.selectedOptionIndex = -1
                            Utils.launch {
                                viewModel.pollOptionLiveData.postValue(0)
                            }
                        }
                    }
                }
            } catch (t: Throwable) {
                // Any failure in conversion or handling ends here, with the message and tag passed
                // to a_2.c.
                a_2.c(
                    "Error happened: ",
                    t.localizedMessage,
                    "IVSPlayerView"
                )
            }
        }
    }

    override fun onQualityChanged(quality: Quality) {
        viewModel.qualityChannel.k(quality)
    }

    override fun onRebuffering() {
    }

    override fun onSeekCompleted(position: Long) {

    }

    override fun onStateChanged(state: Player.State) {
        // The condition holds when isLive is true or null, so BUFFERING is skipped then. With
        // isLive false, BUFFERING still reaches playerState.
        if (viewModel.isLive.d() != false && state == Player.State.BUFFERING)
            return
        viewModel.playerState.k(state)
    }

    override fun onVideoSizeChanged(width: Int, height: Int) {
        viewModel.timeLiveData.k(VideoSize(width, height))
    }

}
