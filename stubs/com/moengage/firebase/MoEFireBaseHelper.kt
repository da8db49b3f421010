// Stand-in for the engagement SDK's Firebase bridge (com.moengage.firebase, not served): keeps the FCM token and the SDK's push payloads the app hands it.
package com.moengage.firebase

import android.content.Context
import java.util.concurrent.CopyOnWriteArrayList

class MoEFireBaseHelper private constructor() {

    /** The last FCM token passed; null until the app passes one. */
    @Volatile
    var pushToken: String? = null
        private set

    /** The SDK payloads passed, oldest first. */
    val payloads: MutableList<Map<String, String>> = CopyOnWriteArrayList()

    fun passPushToken(context: Context, token: String) {
        pushToken = token
    }

    fun passPushPayload(context: Context, payload: Map<String, String>) {
        payloads.add(HashMap(payload))
    }

    companion object {
        private val instance = MoEFireBaseHelper()

        @JvmStatic
        fun getInstance(): MoEFireBaseHelper = instance
    }
}
