package app.player

import android.view.View
import android.widget.ImageView
import app.lifecycle3.ViewRegistrar
import uv.SessionData

/**
 * The background image is visible during and after a switch to fullscreen, and hidden once
 * minimising finishes.
 */
internal class DisplaySizeListener(
    private val nudge: ResizeableNudgeBuilder,
    private val backgroundImage: ImageView
) : ViewRegistrar {
    override fun register(currentDisplaySize: SessionData) {
        nudge.moduleInfo.logger.log { "${nudge.tag} handleBackgroundImageForResizeableNudge() : " + "onDisplaySizeChangeEnd(): currentDisplaySize: $currentDisplaySize" }
        // Called at the end of a resize. Only a finished minimise hides the image.
        if (currentDisplaySize == SessionData.MINIMISED) {
            backgroundImage.visibility = View.GONE
        }
    }

    override fun unregister(currentDisplaySize: SessionData) {
        nudge.moduleInfo.logger.log { "${nudge.tag} handleBackgroundImageForResizeableNudge() : " + "onDisplaySizeChangeStart(): currentDisplaySize: $currentDisplaySize" }
        // Called at the start of a resize with the size being left. Leaving MINIMISED shows the
        // image; leaving FULLSCREEN keeps it shown until the minimise finishes.
        if (currentDisplaySize == SessionData.MINIMISED) {
            backgroundImage.visibility = View.VISIBLE
        }
    }
}
