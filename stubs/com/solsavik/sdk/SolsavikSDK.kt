// Stand-in for the Solsavik analytics SDK (not served): keeps the install id, user fields and tracked events on the device.
package com.solsavik.sdk

import android.content.Context
import java.util.UUID

object SolsavikSDK {
    private var instance: SolsavikSDKInstance? = null

    /** User fields as last set by the app; the real SDK sends them with each event. */
    @JvmStatic
    val user = HashMap<String, String>()

    /** Events tracked since the start, in order. */
    @JvmStatic
    val trackedEvents = ArrayList<SolsavikEvent>()

    /** Reads the install id from the SDK's own preferences, creating it on the first start. */
    @JvmStatic
    @Synchronized
    fun initialize(context: Context, apiKey: String) {
        val prefs = context.getSharedPreferences("solsavik_sdk", Context.MODE_PRIVATE)
        val id = prefs.getString("solsavik_id", null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString("solsavik_id", it).apply()
        }
        instance = SolsavikSDKInstance(apiKey, id)
    }

    @JvmStatic
    fun getSolsavikId(): String =
        instance?.solsavikId ?: throw IllegalStateException("SolsavikSDK is not initialised")

    @JvmStatic
    fun setUserId(value: String) { user["user_id"] = value }

    @JvmStatic
    fun setUserName(value: String) { user["name"] = value }

    @JvmStatic
    fun setUserEmail(value: String) { user["email"] = value }

    @JvmStatic
    fun setUserPhone(value: String) { user["phone"] = value }

    @JvmStatic
    @Synchronized
    fun trackEvent(event: SolsavikEvent) {
        if (instance == null) throw IllegalStateException("SolsavikSDK is not initialised")
        trackedEvents.add(event)
    }
}
