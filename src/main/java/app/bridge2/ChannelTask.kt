/*
 * Runs one of four jobs on whichever thread executes it, chosen by the int selector: forwarding a
 * map to a Flutter method channel, calling a logout listener, choosing and showing an in-app
 * campaign, or running a batch of database operations and replying to a method call. Each branch
 * casts the three untyped fields to the types it needs, so the constructor arguments must match
 * the selector or run() throws ClassCastException. The in-app branch filters, selects and marks a
 * campaign under a shared lock, then builds and displays it outside the lock.
 */
package app.bridge2

import android.content.Context
import app.batch.BatchProcessor
import app.batch.operation.BatchOperation
import app.campaign.Campaign
import io.flutter.plugin.common.MethodCall as FlutterMethodCall
import io.flutter.plugin.common.MethodChannel
import app.executor.CouponDialogBinding
import app.executor.EmptyNudgeListLogMessage
import app.executor.FilterStartLogMessage
import app.executor.InAppCampaignHelper
import app.executor.InAppDbProvider
import app.executor.InAppStartLogMessage
import app.executor.InAppStateHolder
import app.executor.InAppViewBuilder
import app.executor.NoCampaignLogMessage
import app.executor.NudgeFilteringEndLogMessage
import app.executor.SelectedCampaignLogMessage
import inapp.position.InAppPosition
import app.inapp.state.InAppState
import app.listener.LogoutListener
import app.logout.LogoutController
import app.meta.ByteReader
import com.moengage.core.internal.model.SdkInstance
import kotlin.jvm.internal.Ref
import logging.AppLogger

class ChannelTask : Runnable {
    val mPlugin: Any?
    val param1: Any?

    /**
     * Selects the task:
     * 0 forwards a deep link to the plugin's channel,
     * 1 notifies a logout listener,
     * 2 shows an in-app campaign for a position,
     * any other value runs a batch of database operations.
     */
    val int: Int
    val param2: Any?

    constructor(plugin: Any?, method: Any?, the: Int, param: Any?) {
        mPlugin = plugin
        param1 = method
        int = the
        param2 = param
    }

    override fun run() {
        // Selector 0 needs mPlugin to be a BaseFragment2, param1 the channel method name and
        // param2 the argument map; the null callback means no reply from Dart is awaited.
        if (int == 0) {
            (mPlugin as BaseFragment2).channel.invokeMethod(
                param1 as String,
                param2 as HashMap<String, Any>,
                null)
        } else if (int == 1) {
            val listener = mPlugin as LogoutListener
            val logoutMeta = param1 as ByteReader
            val controller = param2 as LogoutController
            // An exception from the listener is caught and logged through the controller's SDK
            // logger, so it does not escape run() to the thread executing the task.
            try {
                listener.onLogout(logoutMeta)
            } catch (e: Throwable) {
                AppLogger.log(
                    controller.sdkInstance.logger,
                    1,
                    e,
                    null,
                    LogoutController.LogoutCallback(controller),
                    4
                )
            }
        } else if (int == 2) {
            val context = mPlugin as Context
            val instance = param1 as SdkInstance
            val inAppPosition = param2 as InAppPosition
            // Created before the try so the catch block can still log through its SDK instance.
            val inAppViewBuilder = InAppViewBuilder(context, instance)
            // These are set only after a campaign is chosen; the catch block releases a position
            // only when both are set, so a failure before selection releases nothing.
            var position: InAppPosition? = null
            var campaignId: String? = null
            try {
                AppLogger.log(
                    instance.logger,
                    0,
                    null,
                    null,
                    InAppStartLogMessage(inAppViewBuilder),
                    7
                )
                // When in-app is disabled, the run ends after the start message with nothing
                // shown.
                val isInAppEnabled: Boolean = InAppCampaignHelper.isInAppEnabled(context, instance)
                if (isInAppEnabled) {
                    InAppCampaignHelper.refreshInAppState(context, instance)
                    val state: InAppState = InAppDbProvider.getState(instance)
                    // ANY merges campaigns from every position into one list; a specific position
                    // reads only its own entry, which may be missing and give null, and the next
                    // check handles that.
                    val campaigns = when (inAppPosition) {
                        InAppPosition.ANY -> {
                            state.campaignsByPosition.filter { it.value.isNotEmpty() }.flatMap { it.value }
                        }
                        else -> state.campaignsByPosition[inAppPosition]
                    }
                    if (!campaigns.isNullOrEmpty()) {
                        // Holds the chosen campaign so it can be set inside the lock block and
                        // read afterwards, including by SelectedCampaignLogMessage.
                        val selectedRef = Ref.ObjectRef<Campaign>()
                        val screenName = InAppStateHolder.currentScreenName()
                        // Filtering, selection and marking the chosen campaign as processing all
                        // happen while holding InAppStateHolder.lock, so no other holder of that
                        // lock can interleave between choosing a campaign and recording it; each
                        // return inside leaves the lock.
                        synchronized(InAppStateHolder.lock) {
                            AppLogger.log(
                                inAppViewBuilder.sdkInstance.logger,
                                0,
                                null,
                                null,
                                FilterStartLogMessage(inAppViewBuilder),
                                7
                            )
                            val filtered = campaigns.filter {
                                inAppViewBuilder.isEligible(it, state, screenName)
                            }
                            if (filtered.isEmpty()) {
                                AppLogger.log(
                                    inAppViewBuilder.sdkInstance.logger,
                                    0,
                                    null,
                                    null,
                                    EmptyNudgeListLogMessage(inAppViewBuilder),
                                    7
                                )
                                return
                            }
                            // If selectCampaign yields null or the chosen campaign has no
                            // position, the run ends before anything is added to
                            // processingCampaignIds.
                            val selected = inAppViewBuilder.selectCampaign(filtered) ?: return
                            selectedRef.element = selected
                            position = selected.meta.position ?: return
                            campaignId = selected.meta.campaignId
                            state.processingCampaignIds.add(selected.meta.campaignId)
                            InAppStateHolder.addShownPosition(selectedRef.element.meta.position, screenName)
                            AppLogger.log(
                                inAppViewBuilder.sdkInstance.logger,
                                0,
                                null,
                                null,
                                NudgeFilteringEndLogMessage(inAppViewBuilder),
                                7
                            )
                        }
                        AppLogger.log(
                            inAppViewBuilder.sdkInstance.logger,
                            0,
                            null,
                            null,
                            SelectedCampaignLogMessage(inAppViewBuilder, selectedRef),
                            7
                        )
                        // A null payload leaves nothing to show, so the campaign id is removed
                        // from processingCampaignIds and its position released before returning.
                        val payload = inAppViewBuilder.buildPayload(selectedRef.element, null)
                        if (payload == null) {
                            state.processingCampaignIds.remove(selectedRef.element.meta.campaignId)
                            InAppCampaignHelper.releasePosition(
                                inAppViewBuilder.sdkInstance,
                                position!!,
                                selectedRef.element.meta.campaignId
                            )
                            return
                        }
                        // The controller is prepared before either display path; self-handled
                        // campaigns go to the controller's showCampaign, all others to the view
                        // handler.
                        InAppDbProvider.getController(inAppViewBuilder.sdkInstance).prepare(inAppViewBuilder.context)
                        if (InAppCampaignHelper.isSelfHandled(selectedRef.element)) {
                            InAppDbProvider.getController(inAppViewBuilder.sdkInstance).showCampaign(
                                inAppViewBuilder.context,
                                selectedRef.element,
                                payload,
                                null
                            )
                            return
                        }
                        inAppViewBuilder.controller.viewHandler.show(inAppViewBuilder.context,
                            selectedRef.element, payload)
                        return
                    }
                    AppLogger.log(
                        inAppViewBuilder.sdkInstance.logger,
                        0,
                        null,
                        null,
                        NoCampaignLogMessage(inAppViewBuilder),
                        7
                    )
                }
            } catch (error: Throwable) {
                // Any throwable from the in-app steps is logged and not rethrown; if a campaign
                // had already been chosen, its position is released.
                AppLogger.log(
                    inAppViewBuilder.sdkInstance.logger,
                    1,
                    error,
                    null,
                    CouponDialogBinding(inAppViewBuilder),
                    4
                )
                if (position != null && campaignId != null) {
                    InAppCampaignHelper.releasePosition(
                        inAppViewBuilder.sdkInstance,
                        position,
                        campaignId
                    )
                    return
                }
            }
        } else {
            // Any selector other than 0, 1 or 2 treats mPlugin as the BatchProcessor, param1 as
            // the call carrying options and operations, and param2 as the result that receives the
            // reply.
            val processor = mPlugin as BatchProcessor
            val call = param1 as FlutterMethodCall
            val result = param2 as MethodChannel.Result
            // Both flags are compared against true, so a missing or null argument counts as false.
            val noResult = true == call.argument("noResult")
            val continueOnError = true == call.argument("continueOnError")
            val operations = call.argument("operations") as List<Map<String, Any?>>
            val results = ArrayList<Any?>()
            for (map in operations) {
                val operation = BatchOperation(map, noResult)
                val method = operation.getMethod()
                val succeeded = when (method) {
                    "execute" -> processor.execute(operation)
                    "insert" -> processor.insert(operation)
                    "update" -> processor.update(operation)
                    "query" -> processor.query(operation)
                    else -> {
                        // An unknown method stops the whole batch with a bad_param error;
                        // operations that already ran are not undone here, and their results are
                        // not sent.
                        result.error("bad_param", "Batch method '$method' not supported", null)
                        return
                    }
                }
                // With continueOnError, a failure is recorded in results and the loop moves on;
                // without it, the first failure's code, message and details become the reply.
                // Example: in three operations where the second fails and continueOnError is set,
                // the second's error is recorded between the first and third entries.
                if (!succeeded) {
                    if (continueOnError) {
                        operation.addError(results)
                        continue
                    }
                    val error = operation.error
                    result.error(error.code, error.message, error.details)
                    return
                }
                // An executed statement has no result value of its own
                if (method == "execute") {
                    operation.success(null)
                }
                operation.addSuccess(results)
            }
            // With noResult, the reply is null even though results were collected.
            if (noResult) {
                result.success(null)
            } else {
                result.success(results)
            }
        }
    }
}
