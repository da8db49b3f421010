/*
 * Runs one of seven deferred actions on an untyped key and value, with taskType choosing the
 * branch and how both are cast. The actions are: tagging views, sending one custom app event,
 * reporting an A/B experiment as active, forwarding an event or a download error, notifying
 * download state listeners, or stopping a performance trace named by a Flutter method call. Any
 * taskType other than 0 through 5 falls to the trace-stopping branch. In every branch the casts
 * happen before any try block, so a key or value of the wrong type throws ClassCastException out
 * of run.
 */
package app.tasks

import android.util.Log
import android.view.View
import androidx.constraintlayout.motion.widget.c_2
import app.attribution2.AppEventLogger
import app.attribution2.AppEventSender
import app.callbacks2.CallbackHolder
import app.crash.CrashShield
import app.defaults.AbtExperimentInfo
import app.defaults.Experiment
import app.defaults.ExperimentManager
import app.download.DownloadError
import app.download.DownloadInfo
import app.download.ErrorListener
import app.download.StateListener
import app.download2.DownloadManager2
import app.flush.AppEvent
import io.flutter.plugin.common.MethodCall as FlutterMethodCall
import app.bridge.ListenerEvent
import app.bridge.ListenerRegistry
import logging.AppLogger as DebugLog
import app.core.TraceRegistry
import com.google.firebase.abt.AbtException
import java.util.ArrayList
import java.util.Date

/**
 * Runs one of several small tasks, chosen by [taskType], on [key] and [value].
 */
class TaskRunnable(
    @JvmField val taskType: Int,
    @JvmField val key: Any?,
    @JvmField val value: Any?
) : Runnable {

    override fun run() {
        when (taskType) {
            0 -> {
                // Tags the views with the current time and clears the second tag.
                if ((key as c_2).p != View.NO_ID) {
                    for (view in (value as Array<out View>)) {
                        // nanoTime is read once per view, so views later in the array get slightly
                        // larger timestamps.
                        view.setTag(key.p, System.nanoTime())
                    }
                }
                if (key.q != View.NO_ID) {
                    for (view in (value as Array<out View>)) {
                        // Setting null under q drops whatever value an earlier pass stored under
                        // that id.
                        view.setTag(key.q, null)
                    }
                }
            }

            1 -> {
                val applicationId = key as String
                val event = value as AppEvent
                // If CrashShield reports a class as crashing, its block is skipped entirely. A
                // throwable is handed to handleThrowable for the matching class instead of leaving
                // run directly.
                if (!CrashShield.isCrashing(AppEventLogger::class.java)) {
                    try {
                        // The single event is wrapped in a one-element list because sendEvents is
                        // called with a list.
                        val appEvents = listOf(event)
                        if (!CrashShield.isCrashing(AppEventSender::class.java)) {
                            try {
                                AppEventSender.sendEvents(
                                    AppEventSender.EventType.CUSTOM_APP_EVENTS,
                                    applicationId,
                                    appEvents
                                )
                            } catch (e: Throwable) {
                                CrashShield.handleThrowable(AppEventSender::class.java, e)
                            }
                        }
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(AppEventLogger::class.java, e)
                    }
                }
            }
            2 -> {
                (key as ExperimentManager).apply {
                    val param = value as Experiment
                    try {
                        DebugLog.log("Updating active experiment: " + param.toString())
                        val abtIntegration = abtIntegration
                        val abtExperimentInfo = AbtExperimentInfo(
                            param.getExperimentId(),
                            param.getVariantId(),
                            param.getExperimentStartTime(),
                            Date(param.getTriggerTimeout()),
                            param.androidSdkTriggeredTimeToLive(),
                            param.getTimeToLive()
                        )
                        // requireAnalytics runs before validation and reporting, so an
                        // AbtException from it skips reporting and goes straight to the log in the
                        // catch.
                        abtIntegration.requireAnalytics()
                        // If validate throws AbtException, nothing is reported and the catch logs
                        // the message instead.
                        AbtExperimentInfo.validate(abtExperimentInfo.toStringMap())

                        val activeExperimentList: MutableList<Any> = ArrayList<Any>()

                        // Add the current active experiment.
                        run {
                            val activeExperimentPayload = abtExperimentInfo.toStringMap()
                            // The triggerEvent entry is dropped from the copied map before it is
                            // rebuilt, so the reported experiment lacks that key.
                            activeExperimentPayload.remove("triggerEvent")
                            activeExperimentList.add(
                                AbtExperimentInfo.fromMap(
                                    activeExperimentPayload
                                )
                            )
                        }

                        // The list sent holds only this one experiment.
                        abtIntegration.reportActiveExperiments(
                            activeExperimentList
                        )
                    } catch (e: AbtException) {
                        // Only AbtException is caught here; any other exception from this branch
                        // propagates out of run.
                        Log.e(
                            "FIAM.Headless",
                            String.format(
                                "Unable to set experiment as active with ABT, missing analytics?\n%s",
                                e.message
                            )
                        )
                    }
                }

            }

            3 -> {
                (key as ListenerRegistry).postToListeners(value as ListenerEvent)
            }

            4 -> {
                (key as ErrorListener).onError(value as DownloadError)
            }

            5 -> {
                val manager = key as DownloadManager2
                val download = value as DownloadInfo
                // Listeners are called while manager.lock is held, so code that also synchronizes
                // on that lock cannot change the listener collection mid-iteration. A listener
                // that blocks delays every other holder of the lock.
                synchronized(manager.lock) {
                    // Every registered listener is notified.
                    val iterator = manager.listeners.iterator()
                    while (iterator.hasNext()) {
                        (iterator.next() as StateListener).onDownloadChanged(download)
                    }
                }
            }

            else -> {
                val functionCall = key as FlutterMethodCall
                val result = value as CallbackHolder
                // Each argument is read in its own try block. A missing or mistyped value fails
                // the read or the !! check, the error goes to result.onError, and the branch
                // returns before touching any trace.
                val handle: Int = try {
                    functionCall.argument<Int>("handle")!!
                } catch (e: Exception) {
                    result.onError(e)
                    return
                }
                val attributes = try {
                    functionCall.argument<Map<String, String?>>("attributes")!!
                } catch (e: Exception) {
                    result.onError(e)
                    return
                }
                val metrics = try {
                    functionCall.argument<Map<String, Int?>>("metrics")!!
                } catch (e: Exception) {
                    result.onError(e)
                    return
                }
                // traces is shared through TraceRegistry, so removing a handle here affects every
                // other reader of that registry.
                val traces = TraceRegistry.traces

                // Stop Trace.
                try {
                    // An unknown handle is reported as success with null and changes nothing, so
                    // stopping the same handle twice is harmless.
                    val trace = traces[handle] ?: run {
                        result.onSuccess(null)
                        return
                    }
                    for (key in attributes.keys) {
                        // Attributes whose value is null are skipped rather than put.
                        attributes[key]?.let { trace.putAttribute(key, it) }
                    }
                    for (key in metrics.keys) {
                        // Metrics arrive as Int and are widened to Long, with nulls skipped; for
                        // example {"items": 3, "x": null} puts only items=3L.
                        metrics[key]?.toLong()?.let { trace.putMetric(key, it) }
                    }
                    trace.stop()
                    // The handle is removed only after stop returns; if stop or any put throws,
                    // the entry stays in traces and onError is called instead.
                    traces.remove(handle)
                    result.onSuccess(null)
                } catch (e: Exception) {
                    result.onError(e)
                }
            }
        }
    }
}
