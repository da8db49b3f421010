/*
 * Applies a size model to both the live and the recorded player views, skipping any view that is
 * not present.
 */
package app.dispatch4

import app.chat.ui.applyVideoSize
import app.chat.ui.SizeModel
import com.cynerix.ivs.player.ui.IVSPlayerActivity

class PlayerViewBinder(
    private val activity: IVSPlayerActivity,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val model = p1 as SizeModel
        activity.viewModel.run {
            livePlayerView?.let { it.playerView.applyVideoSize(model) }
            vodPlayerView?.let { it.playerView.applyVideoSize(model) }
        }
    }
}
