package app.chat.handlers

import android.util.Log
import com.cynerix.ivs.player.ui.IVSPlayerActivity

/**
 * Callback that pauses the stage in the player activity, then opens the gallery or the camera.
 */
class PlaybackToggleCallback(private val fragment: ChatFragment) : (Boolean) -> Unit {
    override fun invoke(useGallery: Boolean) {
        // The stage is paused before the picker opens; any Throwable is logged, not rethrown.
        try {
            (fragment.requireActivity() as? IVSPlayerActivity)?.setStagePaused(true)
            if (useGallery) fragment.openGallery() else fragment.openCamera()
        } catch (Ex: Throwable) {
            Log.e("IVSPlayerView", "Error happened: ${Ex.localizedMessage}")
        }
    }
}
