/*
 * Updates the seek bar and time label from each PlaybackPosition, but only while isLiveStream is
 * true; data of any other type throws ClassCastException at the cast.
 */
package com.cynerix.ivs.player.ui

import models.PlaybackPosition
import app.resources.StringIds
import app.chat.ui.formatDuration

internal class ClockUpdateCallback(
    private val activity: IVSPlayerActivity,
) : (Any) -> Unit {

    override fun invoke(data: Any) {
        val position = data as PlaybackPosition
        if (activity.isLiveStream) {
            activity.binding!!.videoPlayerRoot.streamSeek.progress = position.progress.toInt()
            position.positionMs?.let {
                val duration = activity.binding!!.videoPlayerRoot.vodTime
                val holder = activity.viewModel.vodPlayerView?.player
                // The label changes only when positionMs is non-null; with no vodPlayerView dur is
                // 0, and duration 600000 with position 150000 passes 450000 to formatDuration.
                val dur = holder?.duration ?: 0L
                duration.text = activity.getString(
                    StringIds.clock_template,
                    formatDuration(dur.minus(it))
                )
            }
        }
    }
}
