/*
 * Dispatches one of four deferred jobs by kind, casting the untyped fields to each branch's types.
 * Kind 0 puts an install config into a new download session builder for the recorder, and kind 1
 * forwards an SDK status to its handler. Kind 2 turns inbox data into a JSON reply and posts it as
 * an ActionRunnable of kind 2 through the inbox handler, which then delivers it to the channel
 * result. Any other kind maps optional consent flags onto Firebase Analytics consent settings and
 * reports the outcome to a callback.
 */
package app.background2

import android.content.Context
import ax.InboxCoreLogger
import ax.InboxMessageSerializer
import bx.AccountMetaSerializer
import com.google.firebase.analytics.FirebaseAnalytics
import ij.AccountInfo
import iq.DownloadSession
import iq.InstallConfig
import iq.ResultCallback
import iv.InboxHandler
import kb0.ConsentHandler
import org.json.JSONArray
import org.json.JSONObject
import ow.InboxData
import ql.CompletionCallback
import ra0.ChannelBridge
import st.SdkStatus
import ts.SdkStatusHandler

/** Runs one of several deferred tasks, selected by [kind]. */
class SwitchRunnable(
    @JvmField val target: Any,
    @JvmField val argument: Any,
    @JvmField val kind: Int,
    @JvmField val extra: Any,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val recorder = target as SessionRecorder
                val config = argument as InstallConfig
                val callback = extra as ResultCallback
                val builder = DownloadSession.newBuilder()
                builder.copyOnWrite()
                DownloadSession.setInstallConfig(builder.instance, config)
                recorder.record(builder, callback)
            }
            1 -> {
                val handler = target as SdkStatusHandler
                val context = argument as Context
                val status = extra as SdkStatus
                handler.updateStatus(context, status, false)
            }
            2 -> {
                val data = target as InboxData
                val handler = argument as InboxHandler
                val result = extra as ChannelBridge.Result
                val jsonObject = JSONObject()
                // Account metadata is serialised outside the try, so a failure here propagates out
                // of run.
                jsonObject.put("accountMeta", AccountMetaSerializer.serialize(data.account as AccountInfo))
                val payload = JSONObject()
                val list = data.messages
                val jsonArray = JSONArray()
                // An error stops the loop and is logged; messages already added stay, so the reply
                // still goes out with a partial list.
                try {
                    InboxCoreLogger.logger().log { "serialising inbox messages" }
                    for (m in list) {
                        val value = InboxMessageSerializer().serialize(m)
                        // Null results are dropped, so three messages with one null result give an
                        // array of two.
                        if (value != null) jsonArray.put(value)
                    }
                } catch (e: Throwable) {
                    InboxCoreLogger.logger().log(1, e) { "failed to serialise inbox messages" }
                }
                payload.put("messages", jsonArray)
                payload.put("platform", "android")
                // The reply has accountMeta at the top and data holding messages and platform.
                jsonObject.put("data", payload)
                // The reply is posted through handler.handler rather than sent here, so
                // result.success runs whenever that handler runs the ActionRunnable.
                handler.handler.post(ActionRunnable(result, jsonObject, 2, handler))
            }
            else -> {
                val consentHandler = target as ConsentHandler
                @Suppress("UNCHECKED_CAST")
                val consent = argument as Map<String, Any?>
                val callback = extra as CompletionCallback
                try {
                    // A missing key or null value leaves that consent type out of the map instead
                    // of denying it; a non-Boolean value throws ClassCastException, which is
                    // caught below and sent to onError.
                    val ad = consent["adStorageConsentGranted"] as Boolean?
                    val analytics = consent["analyticsStorageConsentGranted"] as Boolean?
                    val personalization = consent["adPersonalizationSignalsConsentGranted"] as Boolean?
                    val userData = consent["adUserDataConsentGranted"] as Boolean?
                    val map = HashMap<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus>()
                    val granted = FirebaseAnalytics.ConsentStatus.GRANTED
                    val denied = FirebaseAnalytics.ConsentStatus.DENIED
                    // For example, ad true and analytics false with the other two absent gives two
                    // entries: AD_STORAGE granted and ANALYTICS_STORAGE denied.
                    ad?.let { map[FirebaseAnalytics.ConsentType.AD_STORAGE] = if (it) granted else denied }
                    analytics?.let { map[FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE] = if (it) granted else denied }
                    personalization?.let { map[FirebaseAnalytics.ConsentType.AD_PERSONALIZATION] = if (it) granted else denied }
                    userData?.let { map[FirebaseAnalytics.ConsentType.AD_USER_DATA] = if (it) granted else denied }
                    // Only the types present in the map are passed on; onSuccess then receives
                    // null.
                    consentHandler.analytics.setConsent(map)
                    callback.onSuccess(null)
                } catch (e: Exception) {
                    // Only Exception is caught here, so an Error thrown in this branch leaves run.
                    callback.onError(e)
                }
            }
        }
    }
}
