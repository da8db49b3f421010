/*
 * Starts observing the streaming response once the response says the user is not blocked. A null
 * response or a blocked user does nothing.
 */
package app.dispatch4

import com.cynerix.ivs.chat.repository.models.UserBlockedResponse
import com.cynerix.ivs.player.ui.IVSPlayerActivity

class UserBlockedHandler(
    private val activity: IVSPlayerActivity,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val response = p1 as UserBlockedResponse?
        if (response != null && !response.isUserBlocked) {
            activity.observeStreamingResponse()
        }
    }
}
