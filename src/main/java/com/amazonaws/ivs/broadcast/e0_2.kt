/*
 * Packs three untyped values and a selector [a] into a Runnable; note that the constructor takes c
 * before b, and run() casts them for the chosen branch. Branch 1 does most of the work: it
 * refreshes Facebook app settings and gatekeepers, caching each as JSON in SharedPreferences, may
 * start automatic event logging, and finally records whether settings for the application id are
 * loaded and notifies listeners. Other branches hand an inbox message to its cached instance,
 * process a notification payload with a handler's config, set a Firebase Messaging flag and report
 * to a result sink, or forward their values to Stage and EglRenderer helpers. Every cast is
 * unchecked, so the values must match the selector.
 */
package com.amazonaws.ivs.broadcast

import android.app.Application
import android.content.Context
import android.util.Log
import appevents.ActivationRunnable
import appevents.ActivationState
import app.flush.EventLogger
import appevents.RemoveCourseCallback
import appinit.AppEventsTask
import com.facebook.FacebookException
import com.google.firebase.messaging.FirebaseMessaging
import com.moengage.core.internal.model.SdkInstance
import unnamed.ResultMapper
import app.util3.AppContext
import app.util3.SettingsChecker
import inbox.core.InboxInstanceCache
import inbox.model.InboxMessage
import lifecycle.ActivityTracker
import lifecycle.AutoEventLogging
import messaging.BookmarkDialogAction
import app.attribution2.AppEventLogger
import push.notification.NotificationHandler
import org.json.JSONException
import org.json.JSONObject
import org.webrtc.EglRenderer
import push.DownloadContentHandler
import push.notification.NotificationUtils
import pushmodel.NotificationPayload
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import settings.AppSettings
import settings.AppSettingsLoader
import app.dialog.FeatureRegistry
import settings.FeedbackRunnable
import settings.SearchInteractionListener
import taskutil.TaskResultSink
import java.util.Objects
import java.util.concurrent.CountDownLatch

/** Runs one of several captured actions, chosen by [a]. */
class e0_2(
    @JvmField val c: Any?,
    @JvmField val b: Any?,
    @JvmField val a: Int,
    @JvmField val d: Any?
) : Runnable {
    override fun run() {
        when (a) {
            0 -> {
                Stage.r(
                    c as Stage,
                    b as String,
                    d as Array<StageStream>
                )
            }

            1 -> {
                val context = c as Context
                val settingsKey = b as String
                val applicationId = d as String
                val loader = AppSettingsLoader.INSTANCE
                // Settings are cached per settingsKey in one private preferences file (mode 0 is
                // MODE_PRIVATE).
                val sharedPreferences = context.getSharedPreferences(
                    "com.facebook.internal.preferences.APP_SETTINGS",
                    0
                )
                var cachedSettings: AppSettings? = null
                // The cached copy is read before the fresh settings overwrite it below, so the
                // warning message checked later comes from the cached settings, not the fresh
                // ones.
                val cachedJson = sharedPreferences.getString(settingsKey, null)
                if (!FeedbackRunnable.isNullOrEmpty(cachedJson)) {
                    checkNotNull(cachedJson)
                    var json: JSONObject? = null
                    // A cached string that is not valid JSON is ignored: json stays null,
                    // cachedSettings stays null and no warning is logged.
                    try {
                        json = JSONObject(cachedJson)
                    } catch (e: JSONException) {
                        val utility = FeedbackRunnable.INSTANCE
                        val sdk = AppContext.INSTANCE
                    }
                    if (json != null) {
                        cachedSettings = AppSettingsLoader.parseAppSettings(applicationId, json)
                    }
                }
                // Fresh settings are fetched and parsed whether or not a cache existed, then
                // stored under the same key with apply(), which writes to disk asynchronously.
                val freshSettings = AppSettingsLoader.fetchSettings()
                AppSettingsLoader.parseAppSettings(applicationId, freshSettings)
                sharedPreferences.edit().putString(settingsKey, freshSettings.toString()).apply()
                if (cachedSettings != null) {
                    val warningMessage = cachedSettings.warningMessage
                    // warningLogged is set only when a non-empty message is actually logged, so
                    // the warning appears at most once while the flag stays true, and a null or
                    // empty message leaves it false.
                    if (!AppSettingsLoader.warningLogged) {
                        if (warningMessage != null) {
                            if (warningMessage.length > 0) {
                                AppSettingsLoader.warningLogged = true
                                Log.w(AppSettingsLoader.TAG, warningMessage)
                            }
                        }
                    }
                }
                val gatekeepers = SearchInteractionListener.INSTANCE
                val gatekeepersJson = SearchInteractionListener.fetchGatekeepers()
                val appContext = AppContext.getApplicationContext()
                // The key embeds the application id; for example, id 123 gives
                // com.facebook.internal.APP_GATEKEEPERS.123.
                val gatekeepersKey = ResultMapper.format(
                    arrayOf<Any?>(applicationId),
                    1,
                    "com.facebook.internal.APP_GATEKEEPERS.%s",
                    "java.lang.String.format(format, *args)"
                )
                // Gatekeepers are written to their own preferences file before they are parsed.
                appContext.getSharedPreferences(
                    "com.facebook.internal.preferences.APP_GATEKEEPERS",
                    0
                ).edit().putString(gatekeepersKey, gatekeepersJson.toString()).apply()
                SearchInteractionListener.parseGatekeepers(applicationId, gatekeepersJson)
                val autoLogging = AutoEventLogging.INSTANCE
                val sdkContext = AppContext.getApplicationContext()
                val sdkApplicationId = AppContext.getApplicationId()
                // Auto-logging needs the SDK context to be an Application; otherwise only a
                // warning is logged, and the load state at the end is still set.
                if (SettingsChecker.autoLogEventsEnabled()) {
                    if (sdkContext is Application) {
                        val application = sdkContext
                        val scheduler = EventLogger.scheduledExecutor
                        // This throw leaves run(), so the load state and listener notification at
                        // the end of the branch are skipped.
                        if (!AppContext.sdkInitialized.get()) {
                            throw FacebookException("The Facebook sdk must be initialized before calling activateApp")
                        }
                        val activation = ActivationState.INSTANCE
                        // Activation is posted only while activated is false, and the executor is
                        // created first if none exists yet.
                        if (!ActivationState.activated) {
                            if (EventLogger.getExecutor() == null) {
                                EventLogger.Companion.initializeExecutor()
                            }
                            val executor = checkNotNull(EventLogger.getExecutor())
                            executor.execute(ActivationRunnable(0))
                        }
                        val removeCourse = RemoveCourseCallback.INSTANCE
                        // Each optional step is skipped when CrashShieldHandler has disabled its class.
                        // Its failures go to CrashShieldHandler and are not rethrown, so later steps
                        // still run.
                        if (!CrashShieldHandler.isObjectCrashing(RemoveCourseCallback::class.java)) {
                            try {
                                if (!RemoveCourseCallback.started.get()) {
                                    RemoveCourseCallback.INSTANCE.start()
                                }
                            } catch (e: Throwable) {
                                CrashShieldHandler.handleThrowable(e, RemoveCourseCallback::class.java)
                            }
                        }
                        val sdk = AppContext.INSTANCE
                        if (!CrashShieldHandler.isObjectCrashing(AppContext::class.java)) {
                            try {
                                val applicationContext = application.applicationContext
                                AppContext.getExecutor().execute(AppEventsTask(applicationContext, sdkApplicationId))
                                val features = FeatureRegistry.INSTANCE
                                // The on-device processing task is queued only when both the
                                // feature flag and AppEventLogger report enabled; a failure there
                                // is passed to CrashShieldHandler for AppEventLogger, not for
                                // AppContext.
                                if (FeatureRegistry.isEnabled(FeatureRegistry.Feature.OnDeviceEventProcessing)) {
                                    if (AppEventLogger.isEnabled()) {
                                        if (!CrashShieldHandler.isObjectCrashing(AppEventLogger::class.java)) {
                                            try {
                                                val currentContext = AppContext.getApplicationContext()
                                                AppContext.getExecutor().execute(NotificationHandler(currentContext, sdkApplicationId))
                                            } catch (e: Throwable) {
                                                CrashShieldHandler.handleThrowable(e, AppEventLogger::class.java)
                                            }
                                        }
                                    }
                                }
                            } catch (e: Throwable) {
                                CrashShieldHandler.handleThrowable(e, AppContext::class.java)
                            }
                        }
                        // Activity tracking starts even when a shielded step above failed, because
                        // those failures were caught.
                        ActivityTracker.startTracking(application, sdkApplicationId)
                    } else {
                        Log.w(
                            AutoEventLogging.TAG, "Automatic logging of basic events will not happen, because FacebookSdk.getApplicationContext() returns object that is not instance of android.app.Application. Make sure you call FacebookSdk.sdkInitialize() from Application class and pass application context."
                        )
                    }
                }
                // Success is judged by whether loadedSettings holds an entry for this application
                // id, not by the fetch above. Listeners are notified only after the state is set,
                // so they read the final value.
                AppSettingsLoader.loadState.set(
                    if (AppSettingsLoader.loadedSettings.containsKey(applicationId)) {
                        AppSettingsLoader.LoadState.SUCCESS
                    } else {
                        AppSettingsLoader.LoadState.ERROR
                    }
                )
                AppSettingsLoader.INSTANCE.notifyListeners()
            }

            2 -> {
                val context = c as Context
                val sdkInstance = b as SdkInstance
                val inboxMessage = d as InboxMessage
                // The inbox instance is looked up per context and SDK instance, and the message is
                // handed to it.
                InboxInstanceCache.getInstance(context, sdkInstance).processMessage(inboxMessage)
            }

            3 -> {
                val context = c as Context
                val handler = b as DownloadContentHandler
                val payload = d as NotificationPayload
                // The payload is handled with the config of the DownloadContentHandler held in b.
                NotificationUtils.handlePayload(
                    context,
                    payload,
                    handler.config
                )
            }

            4 -> {
                val params = b as Map<*, *>
                val sink = d as TaskResultSink
                // A missing enabled key or a non-Boolean value ends in setException; otherwise the
                // flag is applied and the sink receives a BookmarkDialogAction wrapping the
                // messaging instance.
                try {
                    val firebaseMessaging = FirebaseMessaging.d()
                    val enabled = Objects.requireNonNull(
                        params["enabled"]
                    ) as Boolean
                    firebaseMessaging.k(enabled)
                    sink.setResult(BookmarkDialogAction(firebaseMessaging))
                } catch (e: Exception) {
                    sink.setException(e)
                }
            }

            else -> {
                val renderer = c as EglRenderer
                val latch = b as CountDownLatch
                val listener = d as EglRenderer.FrameListener
                // Forwards renderer, latch and listener unchanged to EglRenderer.c.
                EglRenderer.c(renderer, latch, listener)
            }
        }
    }
}
