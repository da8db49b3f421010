/*
 * Runs one of four unrelated jobs, picked by the integer a, and casts b, c and d to the types that
 * job expects, so whoever builds the object must pass fields that match the chosen job or run()
 * throws ClassCastException. Job 0 forwards a stage, a connection state and an exception to
 * Stage.d. Job 1 processes an SDK instance's state under that state's lock and posts the outcome
 * to the main handler. Job 2 clears and refreshes in-app session data after a session ends. Any
 * other value wraps a Flutter method call and hands it to a Dispatcher.
 */
package com.amazonaws.ivs.broadcast

import android.content.Context
import channels.Channel
import io.flutter.plugin.common.MethodCall as FlutterMethodCall
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.push.PushManager
import com.moengage.core.internal.push.fcm.FcmHandler
import core.utils.SdkUtils
import dispatching.Dispatcher
import app.executor.InAppDbProvider
import inappsession.LogSessionTerminationError
import inappsession.LogSessionTerminationStart
import inappsession.LogSessionTerminationSuccess
import app.inapp.testevent.TestInAppEventHelper
import instances.InstanceContext
import com.moengage.core.internal.SdkInstanceHelper
import listeners.Callback
import logging.AppLogger
import notifiers.ResultNotifier
import results.ProcessResult
import session.SessionTerminationMeta
import states.ErrorMessage
import states.FailureMessage
import states.InProgressMessage
import states.NotAllowedMessage
import states.StartMessage
import states.SuccessMessage
import tasks.DispatchTask
import threading.GlobalResources
import wrappers.ChannelResultWrapper

/**
 * a selects the job, and b, c and d are read as that job's three arguments, in the order each
 * branch casts them.
 */
class j0_2(
        @JvmField val b: Any?,
        @JvmField val c: Any?,
        @JvmField val a: Int,
        @JvmField val d: Any?
) : Runnable {
    override fun run() {
        when (a) {
            0 -> {
                Stage.d(
                        b as Stage?,
                        c as Stage.ConnectionState?,
                        d as BroadcastException?
                )
            }
            1 -> {
                // Job 1 expects b as an InstanceContext, c as a Context and d as the Callback that
                // receives the result.
                val sdkInstance = b as InstanceContext
                val context = c as Context
                val callback = d as Callback
                val state = SdkInstanceHelper.getInstanceState(sdkInstance.sdkInstance)
                val appContext = context.applicationContext
                // Each run of this job on the same state object waits on this lock, so the
                // isInProgress check and setInProgress(true) happen as one step for those runs.
                synchronized(state) {
                    try {
                        AppLogger.log(state.sdkInstance.logger, 0, null, null, StartMessage(state), 7)
                        // The SDK must be both enabled and allowed to process; otherwise only
                        // NotAllowedMessage is logged and the callback is never posted.
                        if (SdkUtils.isSdkEnabled(appContext, state.sdkInstance) &&
                                SdkUtils.isProcessingAllowed(appContext, state.sdkInstance)) {
                            // A run that finds work already in progress only logs and returns
                            // without posting the callback.
                            if (state.isInProgress) {
                                AppLogger.log(state.sdkInstance.logger, 0, null, null, InProgressMessage(state), 7)
                            } else {
                                state.setInProgress(true)
                                // prepare runs before process, and the result of process decides
                                // between the success and failure paths.
                                state.prepare(appContext)
                                val result = state.process(appContext)
                                if (result.isSuccess) {
                                    AppLogger.log(state.sdkInstance.logger, 0, null, null, SuccessMessage.INSTANCE, 7)
                                    state.onProcessed(appContext)
                                    // Push token registration is skipped when PushManager.c is
                                    // null; the sync still runs afterwards.
                                    val fcmHandler: FcmHandler? = PushManager.c
                                    fcmHandler?.registerForPushToken(appContext)
                                    SdkInstanceHelper.getComponents(state.sdkInstance).syncManager.value.sync(appContext)
                                } else {
                                    AppLogger.log(state.sdkInstance.logger, 1, null, null, FailureMessage.INSTANCE, 6)
                                }
                                // The flag is cleared on both the success and the failure path
                                // before the callback is queued.
                                state.setInProgress(false)
                                GlobalResources.mainHandler.post(ResultNotifier(2, callback, result))
                            }
                        } else {
                            AppLogger.log(state.sdkInstance.logger, 0, null, null, NotAllowedMessage(state), 7)
                        }
                    } catch (e: Throwable) {
                        // Any throwable from the steps above clears the in-progress flag and
                        // reports a result built with false, posted through a different runnable
                        // than the normal path.
                        AppLogger.log(state.sdkInstance.logger, 1, e, null, ErrorMessage(state), 4)
                        state.setInProgress(false)
                        val result = ProcessResult(SdkUtils.getInstanceMeta(state.sdkInstance), false)
                        GlobalResources.mainHandler.post(androidx.lifecycle.l_2(5, callback, result))
                    }
                }
            }
            2 -> {
                val sdkInstance = b as SdkInstance
                val context = c as Context
                val meta = d as SessionTerminationMeta
                // Job 2 expects b as an SdkInstance, c as a Context and d as the
                // SessionTerminationMeta whose data is tracked.
                val helper = InAppDbProvider.getSessionHelper(sdkInstance)
                val sdkInstance1 = helper.sdkInstance
                try {
                    AppLogger.log(sdkInstance1.logger, 0, null, null, LogSessionTerminationStart(helper), 7)
                    TestInAppEventHelper.trackSessionTerminationEvent2(sdkInstance1, meta.data)
                    // The controller is marked as processing before its data is cleared; the
                    // finally block resets this flag whether the steps succeed or throw.
                    InAppDbProvider.getController(sdkInstance1).setProcessing(true)
                    // Clearing comes before refreshing, so the refresh starts from empty session
                    // data.
                    helper.clearData(context)
                    helper.refreshData(context)
                    val dao = InAppDbProvider.getDao(context, sdkInstance1)
                    val inAppController = InAppDbProvider.getController(sdkInstance1)
                    // The controller is reset before campaign info is read and logged, and before
                    // syncData runs.
                    inAppController.reset()
                    val campaignInfo = dao.getCampaignInfo()
                    AppLogger.log(sdkInstance1.logger, 0, null, null, LogSessionTerminationSuccess(helper, campaignInfo), 7)
                    inAppController.syncData(context)
                } catch (e: Throwable) {
                    AppLogger.log(sdkInstance1.logger, 1, e, null, LogSessionTerminationError(helper), 4)
                } finally {
                    // Runs even after an exception, so onSessionTerminated always receives the
                    // meta once processing is switched off.
                    val inAppController2 = InAppDbProvider.getController(sdkInstance1)
                    inAppController2.setProcessing(false)
                    inAppController2.onSessionTerminated(context, meta)
                }
            }
            else -> {
                // Any a other than 0, 1 or 2 lands here and needs a Flutter MethodCall, a channel
                // result and a Dispatcher.
                val call = b as FlutterMethodCall
                val result = c as Channel.Result
                val dispatcher = d as Dispatcher
                val wrapper = ChannelResultWrapper(call, result)
                dispatcher.dispatch(wrapper, DispatchTask(9, dispatcher, wrapper))
            }
        }
    }
}
