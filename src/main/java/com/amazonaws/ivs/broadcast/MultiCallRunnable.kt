/*
 * Runs one of several unrelated jobs on whatever thread executes this Runnable, chosen by
 * taskType, with the three untyped constructor values cast to what that job needs. Cases 0 and 1
 * pass their values straight to static helpers. Case 2 decides how a request for self-handled
 * in-app campaigns is answered. Any other taskType sets the crash reporter's enabled flag and
 * reports back through a CallbackHolder. Every cast runs before any try block, so a value of the
 * wrong type, or null where a non-null type is expected, throws out of run instead of reaching a
 * callback.
 */
package com.amazonaws.ivs.broadcast

import android.content.Context
import callbacks.CallbackHolder
import com.google.firebase.perf.session.gauges.GaugeManager
import crash.CrashPlugin
import crash.CrashPluginResult
import app.executor.InAppCampaignHelper
import app.executor.InAppController
import app.executor.InAppDbProvider
import java.lang.ref.WeakReference
import perf.GaugeListener
import reporting.CrashReporter
import selfhandled.InAppListener
import app.db.sqlite.SdkSetupTask
import com.moengage.core.internal.executor.Job
import utils.ContextUtils

/**
 * The constructor order is first, second, taskType, third, so taskType is the third argument, and
 * what each of the other values must be depends on taskType.
 */
class MultiCallRunnable(
    val first: Any?,
    val second: Any?,
    val taskType: Int,
    val third: Any?
) : Runnable {

    override fun run() {
        when (taskType) {
            0 -> {
                val stage = first as Stage
                val participantId = second as String?
                val streams = third as Array<StageStream>?
                Stage.m(stage, participantId, streams)
            }

            1 -> {
                val gaugeManager = first as GaugeManager
                val sessionId = second as String?
                val processedApplicationDataStorageLoader = third as GaugeListener?
                GaugeManager.d(gaugeManager, sessionId, processedApplicationDataStorageLoader)
            }

            2 -> {

                val context = first as Context
                val controller = second as InAppController
                val listener = third as InAppListener

                val sdkInstance = controller.sdkInstance

                try {

                    // check db value
                    val anyCampaignsEnabledExists =
                        InAppDbProvider.getRepository(context, sdkInstance).isModuleEnabled()

                    // The checks run in a fixed order, and each early return has already answered
                    // the listener with an empty list. A disabled module wins over everything
                    // else, then a finished sync with no self-handled campaigns.
                    if (!anyCampaignsEnabledExists) {
                        // log
                        sdkInstance.logger.log { "InApp module is disabled, self handled campaigns cannot be fetched." }
                        // delivering back
                        InAppCampaignHelper.deliverCampaigns(sdkInstance, emptyList(), null, listener)
                        return
                    }

                    // check is self handled
                    if (controller.isSynced && !controller.hasSelfHandled) {
                        // log
                        sdkInstance.logger.log { "No self handled campaigns available." }
                        // deliver back
                        InAppCampaignHelper.deliverCampaigns(sdkInstance, emptyList(), null, listener)
                        return
                    }

                    // check for fetch requirement
                    if (!controller.isSynced) {
                        // log
                        sdkInstance.logger.log { "Campaign sync pending, listener will be notified after sync." }

                        // call back waiting listener
                        val existingListener = InAppDbProvider.getState(sdkInstance).listenerReference.get()
                        // While the sync is pending only one listener is kept. An earlier waiting
                        // listener gets an empty list now and is replaced, so two quick requests
                        // leave just the latest one waiting. The new listener is held through a
                        // WeakReference, so this state does not keep it reachable.
                        if (existingListener != null) {
                            InAppCampaignHelper.deliverCampaigns(
                                sdkInstance,
                                emptyList(),
                                null,
                                existingListener
                            )
                        }

                        // set fetch triggered flag
                        controller.isSelfHandledPending = true

                        // set listener
                        InAppDbProvider.getState(sdkInstance).listenerReference =
                            WeakReference<InAppListener>(listener)

                        // log
                        sdkInstance.logger.log { "Listener saved, waiting for campaign sync." }
                        // Returning here submits no job. Only a synced controller that has
                        // self-handled campaigns reaches the submit below.
                        return
                    }

                    // create task and add to queue
                    sdkInstance.taskHandler.submit(
                        Job(
                            "INAPP_GET_SELF_HANDLED_CAMPAIGNS_TASK",
                            true,
                            SdkSetupTask(
                                ContextUtils.toApplicationContext(context),
                                sdkInstance,
                                2,
                                listener
                            )
                        )
                    )

                } catch (e: Throwable) {

                    // Any Throwable from the checks or the submit still answers the listener, with
                    // an empty list.
                    sdkInstance.logger.log { "Error while fetching self handled campaigns." }

                    // delivering back
                    InAppCampaignHelper.deliverCampaigns(sdkInstance, emptyList(), null, listener)
                }
            }

            else -> {
                val self = first as CrashPlugin
                val data = second as Map<String, Any?>
                val call = third as CallbackHolder
                try {
                    // A missing "enabled" key fails the !! and a non-Boolean value fails the cast.
                    // Both exceptions go to call.onError, and the reporter flag is left unchanged.
                    val enabled = data["enabled"]!!
                    val isEnabled = enabled as Boolean
                    CrashReporter.getInstance().setEnabled(isEnabled)
                    // On success the callback receives a result wrapping this plugin instance.
                    call.onSuccess(CrashPluginResult(self))
                } catch (e: Exception) {
                    call.onError(e)
                }
            }
        }
    }
}
