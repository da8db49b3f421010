package app.util.math

import android.content.Context
import com.solsavik.sdk.SolsavikSDK
import holder.SessionHolder

object UserIdUpdater {

    /**
     * Sets the signed-in user's id on the Solsavik SDK and on the event SDK's session (the user its
     * uploads are sent for); an empty id clears it.
     */
    @JvmStatic
    fun updateUserId(context: Context, userId: String) {
        SolsavikSDK.setUserId(userId)
        SessionHolder.getInstance().session?.userName = userId
    }
}
