/*
 * Click listener that routes a view click through the activity's back-press dispatcher, as a
 * system back press would.
 */
package app.videoplayer

import android.view.View
import com.caldanix.android.videoplayer.ui.VideoPlayerActivity

class BackClickHandler(
    private val activity: VideoPlayerActivity,
) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
