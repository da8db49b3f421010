/*
 * Reacts to the user-blocked check. A null or not-blocked response starts the streaming fetch and
 * hands it to StreamingResponseHandler. A blocked response shows the chat's removed state,
 * replaces the loading view with the error view, limits the celebration animation, and launches
 * startPlayerCoroutine.
 */
package com.cynerix.ivs.player.ui

import androidx.lifecycle.lifecycleScope
import app.chat.handlers.ChatFragment
import androidx.lifecycle.Observer
import app.dispatch4.startPlayerCoroutine
import app.dispatch4.StreamingResponseHandler
import app.resources.ViewIds
import com.cynerix.ivs.chat.repository.models.UserBlockedResponse
import kotlinx.coroutines.launch

class UserBlockedHandler(
    private val activity: IVSPlayerActivity
) : (UserBlockedResponse?) -> Unit {
    override fun invoke(userBlockResponse: UserBlockedResponse?) {
        // A null response is handled as not blocked.
        if (userBlockResponse == null || !userBlockResponse.isUserBlocked) {
            val liveData = activity.viewModel.fetchStreamingResponse()
            liveData.observe(activity, Observer(StreamingResponseHandler(activity)))
        } else {
            (activity.supportFragmentManager.findFragmentById(ViewIds.fragmentContainer) as? ChatFragment)?.showRemovedState()

            activity.showPlaybackError()
            // Limits the celebration animation to play from its start up to 92 percent of its
            // length.
            activity.binding!!.celebrationLayout.celebrationAnimation.setMinAndMaxProgress(0f, 0.92f)
            // Launched in the activity's lifecycleScope, so the coroutine is cancelled when the
            // activity is destroyed.
            activity.lifecycleScope.launch { startPlayerCoroutine(activity) }
        }
    }
}

// The player area shows its error view in place of the loading view; the screen itself has no
// such member yet.
private fun IVSPlayerActivity.showPlaybackError() {
    binding!!.videoPlayerRoot.loadingView.loadingViewRoot.visibility = android.view.View.GONE
    // Hiding the loading view first means only the error view shows in the player area.
    binding!!.videoPlayerRoot.errorView.errorViewRoot.visibility = android.view.View.VISIBLE
}
