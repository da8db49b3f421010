// Stand-in for the engagement SDK's Firebase bridge (com.moengage.firebase, not served): keeps the FCM token and the SDK's push payloads the app hands it, and files each payload in its instance's inbox.
package com.moengage.firebase

import android.content.Context
import com.moengage.core.internal.SdkInstanceManager
import inbox.core.InboxInstanceCache
import org.json.JSONObject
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

    /** Files the push in the inbox of the instance it names (`moe_app_id`), or the default one, as the SDK does on receipt. */
    fun passPushPayload(context: Context, payload: Map<String, String>) {
        payloads.add(HashMap(payload))
        val sdkInstance = SdkInstanceManager.getInstance(payload["moe_app_id"]) ?: SdkInstanceManager.defaultInstance ?: return
        val receivedTime = System.currentTimeMillis()
        val message = JSONObject(payload).put("MOE_MSG_RECEIVED_TIME", receivedTime)
        InboxInstanceCache.getInstance(context, sdkInstance).miscRepository.insertMessage(
            payload["gcm_campaign_id"].orEmpty(), payload["moe_inbox_tag"].orEmpty(), receivedTime,
            receivedTime + INBOX_EXPIRY_MILLIS, message
        )
    }

    companion object {
        private val instance = MoEFireBaseHelper()

        /** How long a filed message stays listed. */
        private const val INBOX_EXPIRY_MILLIS = 30L * 24 * 60 * 60 * 1000

        @JvmStatic
        fun getInstance(): MoEFireBaseHelper = instance
    }
}
