/*
 * Maps the audio-mute flag to "audioOff" or "audioOn", logs it, and passes that string to the host
 * IVSPlayerActivity as streaming metadata.
 */
package app.ivs.stage

import android.util.Log
import com.cynerix.ivs.player.ui.IVSPlayerActivity

internal class AudioMuteMetaHandler(private val fragment: StageFragment) : (Boolean) -> Unit {

    override fun invoke(isAudioMuted: Boolean) {
        Log.d("IVSPlayerView", "Meta data received: ".plus(if (isAudioMuted) "audioOff" else "audioOn"))
        (fragment.requireActivity() as IVSPlayerActivity).updateStreamingMetaData(
                if (isAudioMuted) "audioOff" else "audioOn"
        )
    }
}
