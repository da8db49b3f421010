/*
 * Packs three untyped values and a selector [a] into a Runnable, and run() casts the values to the
 * types the selected branch expects before performing one action. The actions are a Stage call,
 * handing a trigger point to an instance's handler, calling a method on the bridge's channel,
 * queueing a test in-app job, or passing a duration on and reporting to a result sink. Every cast
 * is unchecked, so values that do not match the selector make run() throw ClassCastException.
 */
package com.amazonaws.ivs.broadcast

import android.content.Context
import analytics.AnalyticsHandler
import bridge.ChannelBridge
import bridge.ChannelFailureMessage
import campaign.TestInAppCampaignData
import com.google.android.gms.internal.measurement.j2_2
import com.moengage.core.internal.model.SdkInstance
import inapp.InAppTestManager
import inapp.SideEffectLambda
import com.moengage.core.internal.executor.Job
import logging.AppLogger
import com.moengage.core.internal.SdkInstanceHelper
import taskutil.TaskResultSink
import trigger.TriggerPoint
import trigger.TriggerScheduler
import java.util.Objects

/** Runs one of several captured actions, chosen by [a]. */
class d0_2(
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val a: Int,
    @JvmField val d: Any?
) : Runnable {

    /**
     * Fixes the selector to 2 and keeps the bridge in b, the method name in c and the message in
     * d, which is the layout branch 2 reads back.
     */
    constructor(b: ChannelBridge, c: String, d: String) : this(b, c, 2, d)

    override fun run() {
        when (a) {
            0 -> {
                Stage.k(
                    b as Stage,
                    c as String,
                    d as String
                )
            }

            1 -> {
                val instance = b as SdkInstance
                val context = c as Context
                val triggerPoint = d as TriggerPoint
                val executor = TriggerScheduler.executor
                val handler = SdkInstanceHelper.handlerFor(instance)
                // The handler is looked up per SDK instance and receives the context and trigger
                // point; nothing comes back to the caller.
                handler.onTrigger(context, triggerPoint)
            }

            2 -> {
                val methodName = c as String
                val message = d as String
                val bridge = b as ChannelBridge
                // When no channel is set the call is skipped silently, and a throwable from the
                // call is caught and logged at level 1 with the bridge, so it does not leave
                // run().
                try {
                    val channel = ChannelBridge.channel
                    if (channel != null) {
                        channel.call(methodName, message, null)
                    }
                } catch (e: Throwable) {
                    val logger = AppLogger.shared
                    AppLogger.SdkLogSink.log(1, e, null, ChannelFailureMessage(bridge), 4)
                }
            }

            3 -> {
                val context = b as Context
                val manager = c as InAppTestManager
                val campaignData = d as TestInAppCampaignData
                val sdkInstance = manager.sdkInstance
                val campaignId = campaignData.campaignId
                val taskQueue = sdkInstance.taskHandler
                // The job is only queued on the instance's task handler, not run here; its lambda
                // captures context, instance and campaign id with selector 0.
                taskQueue.submit(Job(
                    "INAPP_SHOW_TEST_INAPP_TASK",
                    true,
                    SideEffectLambda(context, sdkInstance, 0, campaignId)
                ))
            }

            else -> {
                val handler = b as AnalyticsHandler
                val params = c as Map<*, *>
                val sink = d as TaskResultSink
                try {
                    // A missing milliseconds key throws NullPointerException and a non-Int value
                    // throws ClassCastException; both reach the catch, so the sink gets
                    // setException instead of setResult. With milliseconds 1500, the value 1500L
                    // is passed on.
                    val milliseconds = Objects.requireNonNull(
                        params["milliseconds"]
                    ) as Int
                    val analytics = handler.analytics
                    val duration = milliseconds.toLong()
                    val measurement = analytics.a
                    measurement.f(j2_2(measurement, duration))
                    sink.setResult(null)
                } catch (e: Exception) {
                    sink.setException(e)
                }
            }
        }
    }
}
