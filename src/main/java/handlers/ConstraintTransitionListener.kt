package handlers

import android.transition.Transition
import app.chat.ui.applyVideoSize
import com.cynerix.ivs.player.ui.IVSPlayerActivity

/** Reapplies the video size once the player screen's layout change has finished animating. */
class ConstraintTransitionListener(private val activity: IVSPlayerActivity) : Transition.TransitionListener {
    override fun onTransitionEnd(transition: Transition) {
        activity.viewModel.livePlayerView?.applyVideoSize(activity.viewModel.timeLiveData.value)
        activity.viewModel.vodPlayerView?.applyVideoSize(activity.viewModel.timeLiveData.value)
    }

    override fun onTransitionStart(transition: Transition) {}
    override fun onTransitionCancel(transition: Transition) {}
    override fun onTransitionPause(transition: Transition) {}
    override fun onTransitionResume(transition: Transition) {}
}
