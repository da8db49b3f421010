/*
 * Runs one of several unrelated jobs, picked by id, on whichever thread executes it: n carries the
 * target object and taskList the argument, and each branch casts both to the types it expects.
 * Every branch casts before any try, so a mismatched pair throws ClassCastException out of run.
 * Branches pass the argument to a callback, swap a surface, notify listeners under a lock, start
 * an SDK session, or gather per-app responses into a completion holder. Any id without its own
 * branch falls to the last one.
 */
package app.flush

import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.view.Surface
import app.channel.ResultChannel
import app.config3.LogConfig
import app.download.DownloadInfo
import app.download.StateListener
import app.download2.DownloadManager2
import app.listeners.ErrorListener
import app.receiver.IntentHandler
import app.tracking.ActivityTracker
import core.utils.SdkUtils
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.m_2
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.google.android.exoplayer2.y_2
import com.moengage.core.internal.executor.Job
import io.flutter.plugins.firebase.core.FlutterFirebasePlugin
import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry
import io.flutter.plugins.firebase.core.GeneratedAndroidFirebaseCore
import appregistry.AnalyticsHelper
import events.TrackEventTask
import firebasecore.AppResponseTask
import lifecycle.FailureMessage
import lifecycle.NotEnabledMessage
import lifecycle.SdkDisabledMessage
import lifecycle.StartErrorMessage
import lifecycle.StartLogMessage
import com.google.android.exoplayer2.util.Log
import app.state.EventProperties
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import sdk.InstanceContext
import com.moengage.core.internal.SdkInstanceHelper
import com.moengage.core.internal.SdkInstanceManager
import tasks.CallbackHolder
import tasks.TaskUtils
import java.util.concurrent.TimeUnit

/**
 * The three properties only make sense together, in the pairing a branch expects; for example, id
 * 8 needs a DownloadManager2 in n and a DownloadInfo in taskList.
 */
class MultiTaskRunnable(
    val id: Int,
    val n: Any,
    val taskList : Any
) : Runnable {
    override fun run() {
        when(id) {
            4 -> {
                val sphericalSurfaceView = n as SphericalGLSurfaceView
                val surfaceTexture = taskList as SurfaceTexture
                // The old values are read before being overwritten so they can still be released
                // after the loop below has handed out the new Surface.
                val oldSurfaceTexture = sphericalSurfaceView.q
                val oldSurface = sphericalSurfaceView.t
                // The new Surface is stored next to its texture, so a later run of this branch
                // reads both back and releases them together.
                val surface = Surface(surfaceTexture)
                sphericalSurfaceView.q = surfaceTexture
                sphericalSurfaceView.t = surface
                for (listener in sphericalSurfaceView.a) {
                    listener.f(surface)
                }
                // Either old value may be null, for example before any earlier swap stored one;
                // only non-null values are released.
                if (oldSurfaceTexture != null) {
                    oldSurfaceTexture.release()
                }
                if (oldSurface != null) {
                    oldSurface.release()
                }
            }
            9 -> {
                val dataSource = n as ResultChannel.Callback
                @Suppress("UNCHECKED_CAST")
                val success = taskList as Map<Any?, Any?>
                // Only the Map type is checked at runtime; key and value types are erased, so
                // wrong element types surface only where the callback reads them.
                dataSource.success(success)


            }
            8 -> {
                val downloadManager = n as DownloadManager2
                val taskInfo = taskList as DownloadInfo
                // Listeners run while the manager's lock is held, so the listener collection
                // cannot change mid-loop for code that also locks it, and a listener that blocks
                // stalls every other user of that lock.
                synchronized(downloadManager.lock) {
                    // every registered listener is notified
                    for (elt in downloadManager.listeners) {
                        (elt as StateListener).onDownloadChanged(taskInfo)
                    }
                }
            }
            7 -> {
                val dataSource = n as ErrorListener
                dataSource.onError(taskList as List<*>)
            }
            6 -> {
                val instanceContext = n as InstanceContext
                val context = taskList as Context
                val tracker = instanceContext.startTracker
                val sdkInstance = tracker.sdkInstance
                // The whole session start sits in this try, so any throwable, including one from
                // the tracker callbacks, is logged at level 1 with FailureMessage and not
                // rethrown.
                try {
                    val logger = sdkInstance.logger
                    val appConfig = sdkInstance.initConfig
                    val callback = StartLogMessage(tracker)
                    val message = StartErrorMessage(tracker)
                    logger.log(4, null, callback, message)
                    tracker.initialize(context)
                    if (SdkUtils.isSdkEnabled(context, sdkInstance) && SdkUtils.isTrackingAllowed(
                            context,
                            sdkInstance
                        )
                    ) {
                        // In-app setup runs only when in-app tracking is enabled, and initialize
                        // always precedes sync.
                        if (appConfig.inAppConfig.tracking.enabled) {
                            SdkInstanceHelper.getInAppManager(context, sdkInstance).initialize()
                            SdkInstanceHelper.getInAppManager(context, sdkInstance).sync()
                        }
                        // Workers are scheduled with a one-hour interval (3,600,000 ms) before the
                        // remote app check, so they are scheduled even for a remotely disabled
                        // app.
                        SdkInstanceHelper.getScheduler(sdkInstance).scheduleWorkers(context, TimeUnit.HOURS.toMillis(1))
                        // A remotely disabled app stops here, skipping the start event, session
                        // handling and the tracker's later callbacks.
                        if (!sdkInstance.remoteConfig.isAppEnabled) {
                            sdkInstance.logger.log(message = SdkDisabledMessage(tracker))
                            return
                        }
                        val eventProperties = EventProperties()
                        val appId = sdkInstance.instanceMeta.instanceId
                        val instance = SdkInstanceManager.getInstance(appId)
                        // The start event is queued only if an instance is registered under this
                        // id; when none is, the event is skipped but the rest of the start still
                        // runs.
                        if (instance != null) {
                            val trackEventJob = Job(
                                tag = "TRACK_EVENT",
                                promoteTask = false,
                                task = TrackEventTask(context, eventProperties, instance, "EVENT_ACTION_ACTIVITY_START")
                            )
                            instance.taskHandler.execute(trackEventJob)
                        }
                        // Order matters here: onActivityStart runs before the session data is
                        // cleared, and onAppStart runs after it.
                        tracker.onActivityStart(context)
                        val localRepository = SdkInstanceHelper.getLocalStore(context, sdkInstance)
                        localRepository.clearSessionData()
                        tracker.onAppStart(context)
                        // When sync is enabled, the config's log settings are replaced with level
                        // 5 and console output turned on.
                        if (localRepository.preferences.isSyncEnabled()) {
                            val logConfig =
                                LogConfig(logLevel = 5, isConsoleLogEnabled = true)
                            appConfig.logConfig = logConfig
                        }
                        val sessionRepository = SdkInstanceHelper.getLocalStore(context, sdkInstance)
                        when {
                            // The comparison is strict: with lastSyncTime 1,000,000 the limit is
                            // 4,600,000, so a current time of 4,600,001 resets the session and
                            // 4,600,000 keeps it.
                            sessionRepository.preferences.lastSyncTime() + TimeUnit.HOURS.toMillis(1) < System.currentTimeMillis() -> {
                                sessionRepository.resetSession()
                            }
                        }
                        tracker.onSessionCheck(context)
                        ActivityTracker(sdkInstance).track(context)
                        tracker.onComplete(context)
                        // Returning here means NotEnabledMessage is logged only when the
                        // enabled-and-allowed check fails.
                        return
                    }
                    sdkInstance.logger.log(message = NotEnabledMessage(tracker))
                } catch (e: Throwable) {
                    sdkInstance.logger.log(1, e, message = FailureMessage(tracker))
                }
            }
            5 -> {
                val c = n as IntentHandler
                val data = taskList as Intent
                c.handleIntent(data)
            }
            3 -> {
                val c = n as com.google.android.exoplayer2.drm.c_2.a_2
                val d = taskList as com.google.android.exoplayer2.drm.c_2
                d.g(c.a, c.b)
            }
            2 -> {
                val c = n as com.google.android.exoplayer2.audio.b_2.a_2
                val exp = taskList as Exception
                c.b.F(exp)
            }
            1 -> {
                val h = n as m_2
                val c = taskList as y_2
                // An ExoPlaybackException from delivery is logged and then rethrown wrapped in
                // RuntimeException, so it reaches the executing thread.
                try {
                    // takes the message's monitor before delivering it
                    synchronized(c) {}
                    try {
                        c.a.j(c.d, c.e)
                    } finally {
                        // Because this sits in finally, c.b(true) runs whether delivery returns or
                        // throws.
                        c.b(true)
                    }
                } catch (e: ExoPlaybackException) {
                    Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }
            0 -> {
                val accessTokenAppId = n as AccessTokenAppIdPair
                val appEvents = taskList as AppEventCollection
                // Does nothing once FlushQueue is flagged as crashing, and failures are handed to
                // CrashShieldHandler rather than rethrown.
                if (!CrashShieldHandler.isObjectCrashing(FlushQueue::class.java)) {
                    try {
                        sendEvents(accessTokenAppId, appEvents)
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, FlushQueue::class.java)
                    }
                }
            }
            else -> {
                val plugin = n as io.flutter.plugins.firebase.core.a_2
                @Suppress("UNCHECKED_CAST")
                val taskCompletionSource = taskList as CallbackHolder<List<GeneratedAndroidFirebaseCore.e?>?>
                try {
                    // The first run only sets plugin.b; any run that finds it already true first
                    // blocks until didReinitializeFirebaseCore completes.
                    if (!plugin.b) {
                        plugin.b = true
                    } else {
                        TaskUtils.await(FlutterFirebasePluginRegistry.didReinitializeFirebaseCore())
                    }
                    // The instances are copied under AnalyticsHelper.LOCK, so the loop below works
                    // on a snapshot and does not hold the lock while it blocks.
                    val apps = synchronized(AnalyticsHelper.LOCK) {
                        ArrayList(AnalyticsHelper.INSTANCES.values)
                    }
                    val responses = ArrayList<GeneratedAndroidFirebaseCore.e?>(apps.size)
                    for (app in apps) {
                        val appTask = CallbackHolder<GeneratedAndroidFirebaseCore.e>()
                        // Each app's task runs on the cached pool but is awaited before the next
                        // one is submitted, so responses keep the snapshot's order, and an empty
                        // map yields an empty list.
                        FlutterFirebasePlugin.cachedThreadPool.execute(AppResponseTask(plugin, app, appTask))
                        responses.add(TaskUtils.await(appTask.task))
                    }
                    taskCompletionSource.setResult(responses)
                } catch (e: Exception) {
                    // Any Exception, including one from either await, fails the holder instead of
                    // leaving run; Errors are not caught here.
                    taskCompletionSource.setException(e)
                }
            }
        }
    }

}
