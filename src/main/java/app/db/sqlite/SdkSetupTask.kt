/*
 * Selects one of several setup actions by an integer code and casts three untyped arguments for
 * it. One branch sets up remote logging for the SDK instance, chosen by the source's ordinal,
 * under a shared lock. The other builds an in-app view builder and reports eligible campaigns to a
 * listener. Both log progress through the instance logger and turn any Throwable into a priority 1
 * log instead of rethrowing it.
 */
package app.db.sqlite

import android.content.Context
import app.callbacks.CampaignsListener
import app.executor.BuilderCreatedLog
import app.executor.BuilderFailedLog
import app.executor.InAppCampaignHelper
import app.executor.InAppDbProvider
import app.executor.InAppViewBuilder
import app.executor.ViewsFoundLog
import app.logging.LogSetup
import app.query.Query
import app.remotelog.RemoteLogSource
import com.moengage.core.internal.model.SdkInstance

class SdkSetupTask(
    val second: Any?,
    val third: Any?,
    val first: Int,
    val fourth: Any?
) : Runnable {
    override fun run() {
        when (first) {
            0 -> {
                val database = second as RenleRelFragment
                val query = third as Query
                val queryInterceptorProgram = fourth as SearchInteractionListener
                query.getSql()
                throw NullPointerException()
            }
            1 -> {
                val sdkInstance = second as SdkInstance
                val logType = third as RemoteLogSource
                val context = fourth as Context
                try {
                    // Setup runs under LogSetup.lock, so concurrent calls never set up a source at
                    // the same time. Ordinal 0 selects the primary setup, 1 the secondary, and any
                    // other ordinal only logs.
                    synchronized(LogSetup.lock) {
                        sdkInstance.logger.log(message = LogSetup.RemoteSourceLog(logType))
                        when (logType.ordinal) {
                            0 -> LogSetup.instance.setupPrimary(context, sdkInstance)
                            1 -> LogSetup.instance.setupSecondary(context, sdkInstance)
                        }
                    }
                } catch (e: Throwable) {
                    sdkInstance.logger.log(
                        priority = 1,
                        throwable = e,
                        message = LogSetup.RemoteSourceError
                    )
                }
            }
            else -> {
                val context = second as Context
                val sdkInstance = third as SdkInstance
                val callback = fourth as CampaignsListener
                // The builder is created before the try, so the failure log can refer to it.
                val viewBuilder = InAppViewBuilder(context, sdkInstance)
                try {
                    sdkInstance.logger.log(message = BuilderCreatedLog(viewBuilder))
                    // When in-app display is not allowed, or no campaign is eligible, the listener
                    // still gets an answer: an empty list with null views.
                    if (!InAppCampaignHelper.canShowInApp(context, sdkInstance)) {
                        InAppCampaignHelper.notifyListener(sdkInstance, emptyList(), null, callback)
                        return
                    }
                    InAppCampaignHelper.refreshState(context, sdkInstance)
                    val views = viewBuilder.getEligibleCampaigns(
                        InAppDbProvider.getCacheForInstance(sdkInstance).campaigns
                    )
                    if (views.isEmpty()) {
                        InAppCampaignHelper.notifyListener(sdkInstance, emptyList(), null, callback)
                        return
                    }
                    sdkInstance.logger.log(message = ViewsFoundLog(viewBuilder, views))
                    val request = viewBuilder.buildPayload(views)
                    // Only the built items and the eligible views reach the listener. If building
                    // throws, the listener is not called and only the failure is logged.
                    InAppCampaignHelper.notifyListener(sdkInstance, request.items, views, callback)
                } catch (e: Throwable) {
                    sdkInstance.logger.log(
                        priority = 1,
                        throwable = e,
                        message = BuilderFailedLog(viewBuilder)
                    )
                }
            }
        }
    }
}
