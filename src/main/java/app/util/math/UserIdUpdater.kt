package app.util.math

import android.content.Context
import com.solsavik.sdk.SolsavikSDK

object UserIdUpdater {

    /** Sets the signed-in user's id on the Solsavik SDK; an empty id clears it. */
    @JvmStatic
    fun updateUserId(context: Context, userId: String) {
        SolsavikSDK.setUserId(userId)
    }
}
