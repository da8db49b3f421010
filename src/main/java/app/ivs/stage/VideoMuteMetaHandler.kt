/*
 * Maps the video-mute flag to "videoOff" or "videoOn", logs it, and forwards it to
 * IVSPlayerActivity as streaming metadata, after toggling the video-off placeholder.
 */
package app.ivs.stage

import android.util.Log
import com.cynerix.ivs.player.ui.IVSPlayerActivity
import app.chat.ui.setVisible

internal class VideoMuteMetaHandler(private val fragment: StageFragment) : (Boolean) -> Unit {

    override fun invoke(isVideoMuted: Boolean) {
        Log.d("IVSPlayerView", "Meta data received: ".plus(if (isVideoMuted) "videoOff" else "videoOn"))
        // The placeholder shows only when video is muted and no participant is pinned, meaning the
        // pinned id is null or empty.
        fragment.binding.videoOffBinding.root.setVisible(isVideoMuted && fragment.viewModel.pinnedParticipantId.isNullOrEmpty())
        (fragment.requireActivity() as IVSPlayerActivity).updateStreamingMetaData(
                if (isVideoMuted) "videoOff" else "videoOn"
        )
    }
}
