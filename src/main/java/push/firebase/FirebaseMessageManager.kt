package push.firebase

import android.os.Bundle

/**
 * Tells the engagement SDK's pushes from the app's own: the SDK marks each of its payloads with
 * push_from = moengage.
 */
class FirebaseMessageManager private constructor() {

    fun isMoEngageMessage(data: Map<String, String>): Boolean = data["push_from"] == "moengage"

    fun isMoEngagePayload(payload: Bundle): Boolean = payload.getString("push_from") == "moengage"

    companion object {
        @JvmField
        val instance: FirebaseMessageManager = FirebaseMessageManager()

        @JvmStatic
        fun getInstance(): FirebaseMessageManager = instance
    }
}
