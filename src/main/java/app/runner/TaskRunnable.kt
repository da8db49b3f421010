/*
 * Runs one deferred job chosen by kind, reading its inputs from target, extra and data, whose
 * types differ per kind. Kind 2 wraps a gauge metric in a PerfMetric and sends it with an app
 * state, kind 3 delivers an event to a listener and logs anything it throws, kind 4 hands an
 * intent's referrer extra to InstallReferrerHandler, and any kind not handled above runs a Flutter
 * method call as a MethodCallTask on a TaskExecutor. The constructor takes target, extra, kind,
 * data in that order, unlike ActionRunnable.
 */
package app.runner

import android.content.Intent
import app.executor.InAppActionHandler
import io.flutter.plugin.common.MethodCall as FlutterMethodCall
import io.flutter.plugin.common.MethodChannel
import com.google.android.exoplayer2.drm.c_2
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import completion.CompletionRunnable
import logging.CrashLogger
import events.EventData
import install.referrer.InstallReferrerHandler
import listeners.EventListener
import logging.AppLogger
import perf.MetricTransport
import perfmodel.AppState
import perfmodel.GaugeMetric
import perfmodel.PerfMetric
import plugin.CourseValidityMapper
import plugin.TaskExecutor
import tasks.MethodCallTask

class TaskRunnable: Runnable {
    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    @JvmField
    val extra: Any?

    @JvmField
    val data: Any?

    constructor(target: Any?, extra: Any?, kind: Int, data: Any?) {
        this.target = target
        this.extra = extra
        this.kind = kind
        this.data = data
    }

    override fun run() {
        when (kind) {
            0 -> {
                // In this kind target is the dispatcher and extra the object invoked; a null data
                // passes a null exception.
                val dispatcher = this.target as c_2.a_2
                val listener = this.extra as c_2
                val error = this.data as Exception?
                listener.p(dispatcher.a, dispatcher.b, error)
            }
            1 -> {
                // This task always fails with a NullPointerException.
                AdsMediaSource.x
                throw NullPointerException()
            }
            2 -> {
                val transport = this.target as MetricTransport
                val gaugeMetric = this.extra as GaugeMetric?
                val appState = this.data as AppState?
                val logger = MetricTransport.logger
                val builder = PerfMetric.newBuilder()
                // Called before setGaugeMetric, which writes directly into builder.instance.
                builder.copyOnWrite()
                PerfMetric.setGaugeMetric(builder.instance, gaugeMetric)
                transport.send(builder, appState)
            }
            3 -> {
                val listener = this.target as EventListener
                val eventData = this.extra as EventData
                val handler = this.data as InAppActionHandler
                try {
                    listener.onEvent(eventData)
                } catch (e: Throwable) {
                    AppLogger.log(
                        handler.sdkInstance.logger,
                        1,
                        e,
                        null,
                        InAppActionHandler.ListenerErrorMessage(handler),
                        4
                    )
                }
            }
            4 -> {
                val intent = this.extra as Intent?
                val source = this.data as String?
                try {
                    // A null intent makes the !! throw a NullPointerException, which the catch
                    // records like any other failure.
                    InstallReferrerHandler.handleReferrer(intent!!.getStringExtra("referrer"), source)
                } catch (e: Exception) {
                    CrashLogger.getInstance()
                    CrashLogger.recordException(e)
                }
            }
            else -> {
                val call = this.target as FlutterMethodCall?
                val result = this.extra as MethodChannel.Result?
                val executor = this.data as TaskExecutor
                val registry = CourseValidityMapper.registry
                val task = MethodCallTask(call, result)
                // The CompletionRunnable built with kind 6 receives both the executor and the task
                // and is passed to execute alongside the task.
                executor.execute(task, CompletionRunnable(6, executor, task))
            }
        }
    }
}
