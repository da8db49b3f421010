package com.cynerix.ivs.player.ui

import androidx.lifecycle.lifecycleScope
import app.chat.handlers.ChatFragment
import app.dispatch4.PlayerStartCoroutine
import app.dispatch4.StreamingResponseHandler
import app.resources.ViewIds
import com.cynerix.ivs.chat.repository.models.UserBlockedResponse
import com.cynerix.ivs.player.ui.ObserverAdapter
import kotlinx.coroutines.launch

class UserBlockedHandler(
    private val activity: IVSPlayerActivity
) : (UserBlockedResponse?) -> Unit {
    override fun invoke(userBlockResponse: UserBlockedResponse?) {
        // A null response is treated as not blocked and streaming proceeds.
        if (userBlockResponse == null || !userBlockResponse.isUserBlocked) {
            val liveData = activity.getViewModel().getStreamingResponse()
            liveData.observe(activity, ObserverAdapter(StreamingResponseHandler(activity)))
        } else {
            (activity.supportFragmentManager.findFragmentById(ViewIds.fragmentContainer) as? ChatFragment)?.showRemovedState()

            activity.showPlaybackError()
            // Limits the footer animation to 92% of its progress for the blocked state.
            activity.binding!!.footerBinding.animationView.setMinAndMaxProgress(0f, 0.92f)
            // Launched in lifecycleScope, so this work is cancelled when the activity is
            // destroyed.
            activity.lifecycleScope.launch(block = PlayerStartCoroutine(activity))
        }
    }
}
