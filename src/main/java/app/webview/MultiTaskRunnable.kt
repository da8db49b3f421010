/*
 * Holds a type code and three untyped arguments in one Runnable, and run casts the arguments to
 * whatever that code's case expects. A caller must therefore pass the arguments in the order that
 * matches the code, or run throws ClassCastException. The cases cover a WebView script check,
 * playback event delivery, running an intent, clearing SDK data, recording an inbox click,
 * handling a push sync request and setting an attribute from a map.
 */
package app.webview

import android.content.Context
import android.content.Intent
import android.webkit.WebView
import com.google.android.exoplayer2.n_2
import com.google.firebase.messaging.EnhancedIntentService
import com.moengage.core.internal.model.SdkInstance
import app.state.EventProperties
import inbox.InboxClickHandler
import inbox.core.InboxInstanceCache
import inbox.core.TrackClickedLog
import inbox.model.InboxMessage
import callbacks.CallbackHolder
import attributes.AttributeSetter
import playback.EventRouter
import media.EventPayload
import consent.ConsentType
import jobs.BackgroundJob
import tracking.TrackEventTask
import logging.AppLogger as Logger
import sdkcore.SdkInstanceCallback
import com.moengage.core.internal.SdkInstanceHelper
import com.moengage.core.internal.SdkInstanceManager
import pushmodel.NotificationPayload
import datasync.DataSyncHelper
import datasync.TriggerPoint
import notifications.NotificationContext
import push.notification.NotificationHandler
import notifications.NotificationLogStart
import notifications.ParseStart
import push.notification.PushHandlerProvider
import notifications.SyncErrorLog
import notifications.SyncTypeLog
import app.config3.LogConfig
import push.PushRegistry
import privacy.ConsentCleanupAction
import privacy.ConsentInitAction
import java.util.Objects
import org.json.JSONObject

// Runs one of several small tasks, chosen by [type].
class MultiTaskRunnable(val first: Any, val second: Any, val type: Int, val third: Any) : Runnable {

    override fun run() {
        // Any code other than 0 to 5 falls into the attribute case, so an unknown code is not
        // rejected; its arguments are cast as an AttributeSetter, a map and a CallbackHolder.
        when (type) {
            0 -> {
                val webView = first as WebView
                val script = second as String
                val tracker = third as WebViewTrackerImpl
                // The script check is wrapped in EvaluateScriptAction, whose callback may reinject
                // the script, and is passed with ActiveCheckFallback for the same tracker.
                com.google.gson.internal.f_2.e(
                    EvaluateScriptAction(tracker, webView, script),
                    false,
                    ActiveCheckFallback(tracker),
                    null
                )
            }

            1 -> {
                val source = first as EventRouter.Sink
                source.router.deliver(second as n_2, third as EventPayload)
            }

            2 -> {
                val source = first as EnhancedIntentService
                val intent = second as Intent
                val callback = third as CallbackHolder
                // The finally block calls success even when c throws, so the callback is answered
                // either way, while the exception still propagates out of run.
                try {
                    source.c(intent)
                } finally {
                    callback.success(null)
                }
            }

            3 -> {
                val source = first as SdkInstanceCallback
                val context = second as Context
                val complianceType = third as ConsentType
                try {
                    val sdkInstance = source.sdkInstance
                    Logger.log(sdkInstance.logger, 0, null, null, SdkInstanceCallback.StartMessage(source), 7)
                    SdkInstanceHelper.getRepository(context, sdkInstance).clearData()
                    // Stored data is cleared for every consent type, but the consent manager's
                    // cleanup, cached state and cache are reset only when the type is not GDPR.
                    if (complianceType != ConsentType.GDPR) {
                        val consentManager = SdkInstanceHelper.getConsentManager(context, sdkInstance)
                        val managerInstance = consentManager.sdkInstance
                        Logger.log(managerInstance.d, 0, null, null, ConsentCleanupAction(consentManager), 7)
                        Logger.log(managerInstance.d, 0, null, null, ConsentInitAction(consentManager), 7)
                        consentManager.cachedState = null
                        SdkInstanceHelper.getRepository(consentManager.context, managerInstance).clearCache()
                    }
                    // The safe call skips this step when no push handler is registered.
                    PushRegistry.handler?.reset()
                } catch (e: Throwable) {
                    Logger.log(source.sdkInstance.logger, 1, e, null, SdkInstanceCallback.FailureMessage(source), 4)
                }
            }

            4 -> {
                val context = first as Context
                val sdkInstance = second as SdkInstance
                val message = third as InboxMessage
                val clickHandler = InboxClickHandler()
                try {
                    // A message whose id is -1 is skipped entirely: it is neither marked clicked
                    // nor tracked.
                    if (message.id != -1L) {
                        InboxInstanceCache.getRepository(context, sdkInstance).markClicked(message)
                        val properties = EventProperties()
                        properties.addAttribute(message.campaignId, "gcm_campaign_id")
                        properties.addAttribute("inbox", "source")
                        val appId = sdkInstance.instanceMeta.instanceId
                        val instance = SdkInstanceManager.getInstance(appId)
                        // The click event is queued as a TRACK_EVENT background job only when an
                        // instance is registered under the SDK instance id; otherwise the click is
                        // marked but no event is queued.
                        if (instance != null) {
                            instance.e.d(
                                BackgroundJob(
                                    "TRACK_EVENT", false,
                                    TrackEventTask(context, properties, instance, "NOTIFICATION_CLICKED_MOE")
                                )
                            )
                        }
                    }
                } catch (e: Exception) {
                    Logger.log(sdkInstance.logger, 1, e, null, TrackClickedLog(clickHandler), 4)
                }
            }

            5 -> {
                val source = first as NotificationHandler
                val context = second as Context
                val payload = third as NotificationPayload
                Logger.log(source.sdkInstance.logger, 0, null, null, NotificationLogStart(source), 7)
                val sdkInstance = source.sdkInstance
                val syncContext = NotificationContext(sdkInstance)
                val extras = payload.extras
                try {
                    Logger.log(sdkInstance.logger, 0, null, null, ParseStart(syncContext), 7)
                    // The moe_sync extra must hold a non-empty JSON object with a type field.
                    // "config" passes 3600000 ms (one hour) to scheduleSync, "data" starts a data
                    // sync, and any other type is only logged.
                    if (extras.containsKey("moe_sync")) {
                        val sync = extras.getString("moe_sync")
                        if (sync != null) {
                            // Malformed JSON throws here and is caught below; this skips the sync
                            // but not the log setting that follows the try.
                            val json = JSONObject(sync)
                            if (json.length() != 0 && json.has("type")) {
                                val syncType = json.getString("type")
                                Logger.log(sdkInstance.logger, 0, null, null, SyncTypeLog(syncContext, syncType), 7)
                                if (syncType == "config") {
                                    SdkInstanceHelper.getConfigHandler(sdkInstance).scheduleSync(context, 3600000L)
                                } else if (syncType == "data") {
                                    DataSyncHelper.sync(context, TriggerPoint.PUSH_NOTIFICATION_SYNC_DATA, sdkInstance)
                                }
                            }
                        }
                    }
                } catch (e: Throwable) {
                    Logger.log(sdkInstance.logger, 1, e, null, SyncErrorLog(syncContext), 4)
                }
                // parseBoolean yields true only for "true" in any letter case, so a missing extra
                // or a value such as "yes" turns logs off. The setting is saved even if the sync
                // handling failed.
                val enableLogs = java.lang.Boolean.parseBoolean(payload.extras.getString("moe_enable_logs", "false"))
                val logInstance = syncContext.sdkInstance
                PushHandlerProvider.getRepository(context, logInstance).setLogsEnabled(enableLogs)
                if (enableLogs) {
                    // When logs are enabled, a LogConfig(5, true) replaces the instance's log
                    // configuration; when they are disabled, the current configuration is left as
                    // it is.
                    val logConfig = LogConfig(5, true)
                    logInstance.b.logConfig = logConfig
                }
            }

            else -> {
                val attrName = first as AttributeSetter
                val data = second as Map<String, Any?>
                val source = third as CallbackHolder
                try {
                    // requireNonNull makes a missing name throw, and the catch turns that into an
                    // error callback; value may be absent and is then passed on as null.
                    val name = Objects.requireNonNull(data["name"]) as String
                    val value = data["value"] as String?
                    attrName.attributes.put(name, value)
                    source.success(null)
                } catch (e: Exception) {
                    source.error(e)
                }
            }
        }
    }
}
