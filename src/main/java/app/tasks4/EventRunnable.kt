/*
 * Runs one of four jobs chosen by the event code, reading data and future as a different pair of
 * types in each case. Code 0 runs a Runnable and completes a task future with null or the error.
 * Code 1 syncs in-app data when InAppUtils says a sync is due, and any code above 2 reports a
 * deleted download to a listener. Code 2 does most of the work: it caches and saves an evaluation
 * path for each new triggered campaign and refreshes the expiry of cached ones. It then queues the
 * job tagged for expired paths, marks in-app paths available and calls triggerEvaluation.
 */
package app.tasks4

import android.content.Context
import androidx.fragment.app.f1_2
import app.campaign.CampaignModule
import app.campaign.CampaignPathInfo
import app.campaign.TriggerCampaignData
import app.download.DownloadInfo
import app.download.FetchListener
import app.executor.InAppDbProvider
import app.executor.InAppModule
import app.executor.InAppUtils
import app.executor.SyncErrorMessage
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.executor.Job
import logging.AppLogger
import altedor.CampaignHandler
import altedor.CampaignProcessingMessage
import altedor.CampaignsProcessedMessage
import altedor.EligibleCampaignsMessage
import altedor.EventPathBuilder
import altedor.ExpiryChangedMessage
import altedor.ExpiryUnchangedMessage
import altedor.InstanceCacheRegistry
import altedor.ModuleCacheManager
import altedor.PathBuiltMessage
import altedor.PathCachedMessage
import altedor.PathNotCachedMessage
import altedor.PathSyncFailedMessage

class EventRunnable(
    @JvmField val event: Int,
    @JvmField val data: Any?,
    @JvmField val future: Any?
) : Runnable {
    override fun run() {
        when (event) {
            0 -> {
                val r = data as Runnable
                val completer = future as TaskFuture.Completer
                try {
                    // Completes the future's owner with null after the Runnable returns, or with
                    // its exception.
                    r.run()
                    (completer as TaskFuture.CompleterImpl).owner.set(null)
                } catch (error: java.lang.Exception) {
                    (completer as TaskFuture.CompleterImpl).owner.setException(error)
                }
            }
            1 -> {
                val sdkInstance = data as SdkInstance
                val context = future as Context

                // The provider is fetched outside the try, so a failure there propagates out of
                // run instead of being logged.
                val provider: InAppDbProvider = InAppModule.getProvider(sdkInstance)
                try {
                    val dbHelper = InAppModule.getDao(context, provider.sdkInstance)
                    // prepareSync runs before syncData, and both run only when a sync is due.
                    if (InAppUtils.shouldSync(context, provider.sdkInstance)) {
                        provider.prepareSync(context)
                        dbHelper.syncData()
                    }
                } catch (error: Throwable) {
                    // Any Throwable, errors included, is logged against the provider's SDK
                    // instance and swallowed.
                    AppLogger.log(
                        provider.sdkInstance.logger,
                        1,
                        error,
                        null,
                        SyncErrorMessage(provider), 4
                    )
                }
            }
            2 -> {

                val handler = data as CampaignHandler
                val triggerCampaignDataList =
                    future as List<TriggerCampaignData>
                try {
                    // The repository holds the saved paths, while moduleCacheManager holds the
                    // in-memory copies. The loop below updates both.
                    val instance =
                        InstanceCacheRegistry.getRepository(
                            handler.context,
                            handler.sdkInstance
                        )
                    // Every campaign id passed in is added before its cache is checked, so
                    // unchanged campaigns count as eligible too. The list later goes to the queued
                    // job.
                    val eligibleCampaignList: MutableList<String> =
                        ArrayList()
                    triggerCampaignDataList.forEach { campaignData ->
                        val campaignId: String = campaignData.campaignId
                        val triggerJson = campaignData.triggerJson
                        val expiryTime = campaignData.expiryTime

                        AppLogger.log(
                            handler.sdkInstance.logger,
                            0, null, null,
                            CampaignProcessingMessage(
                                handler,
                                campaignId,
                                triggerJson,
                                expiryTime
                            ),
                            7
                        )
                        eligibleCampaignList.add(campaignId)

                        val self: ModuleCacheManager = handler.moduleCacheManager
                        // A null result means no path is cached for this module and id, so one is
                        // built. Otherwise only the expiry time is compared.
                        val campaignPathInfo: CampaignPathInfo? =
                            self.getCampaignPath2(
                                handler.campaignModule,
                                campaignId
                            )
                        if (campaignPathInfo == null) {
                            AppLogger.log(
                                handler.sdkInstance.logger, 0,
                                null, null,
                                PathNotCachedMessage(handler), 7
                            )

                            // The event paths are built from the campaign's trigger JSON.
                            val eventPaths2 = EventPathBuilder(
                                handler.sdkInstance
                            )
                                .buildCampaignTriggeredPath2(
                                    triggerJson
                                )
                            AppLogger.log(
                                handler.sdkInstance.logger,
                                0, null, null,
                                PathBuiltMessage(
                                    handler,
                                    eventPaths2
                                ), 7
                            )

                            // The fixed -1L, -1 and null go in as they are. The wait time is
                            // trigger_wait_time.wait_period times 1000, so 30 becomes 30000, or
                            // -1L when trigger_wait_time is absent. A trigger_wait_time without
                            // wait_period throws, which ends the whole loop in the outer catch.
                            val currentCampaignPath =
                                CampaignPathInfo(
                                    handler.campaignModule,
                                    campaignId,
                                    expiryTime,
                                    eventPaths2,
                                    -1L,
                                    if (triggerJson.has(
                                            "trigger_wait_time"
                                        )
                                    ) {
                                        triggerJson.getJSONObject("trigger_wait_time")
                                            .getLong(
                                                "wait_period"
                                            ) * 1000
                                    } else {
                                        -1L
                                    },
                                    -1,
                                    null
                                )
                            // The new path goes into the in-memory cache before the repository, so
                            // if saving throws, the cache already holds it.
                            self.addCacheForCampaignPath2(
                                currentCampaignPath
                            )
                            instance.saveCampaignPath(
                                currentCampaignPath
                            )
                            AppLogger.log(
                                handler.sdkInstance.logger,
                                0, null,
                                null,
                                PathCachedMessage(handler),
                                7
                            )
                        } else {
                            // An equal expiry time means nothing changed, and return@forEach moves
                            // on to the next campaign.
                            if (campaignPathInfo.campaignExpiryTime == expiryTime) {
                                AppLogger.log(
                                    handler.sdkInstance.logger,
                                    0, null,
                                    null,
                                    ExpiryUnchangedMessage(
                                        handler,
                                        campaignId
                                    ), 7
                                )
                                return@forEach
                            }
                            AppLogger.log(
                                handler.sdkInstance.logger,
                                0, null,
                                null,
                                ExpiryChangedMessage(
                                    handler, campaignId
                                ), 7
                            )
                            // A changed expiry is written into the cached object in place, then to
                            // the repository by campaign id.
                            campaignPathInfo.apply {
                                campaignExpiryTime = expiryTime
                            }
                            instance.updateExpiryTime(
                                expiryTime,
                                campaignPathInfo.campaignId
                            )
                        }
                    }
                    // Reached only after every campaign was processed without throwing.
                    AppLogger.log(
                        handler.sdkInstance.logger,
                        0, null, null,
                        CampaignsProcessedMessage(handler), 7
                    )
                    AppLogger.log(
                        handler.sdkInstance.logger,
                        0, null,
                        null,
                        EligibleCampaignsMessage(
                            handler,

                            eligibleCampaignList
                        ), 7
                    )
                    // The job is built from code 9, the handler and the eligible list. It is
                    // queued on the SDK instance's task handler rather than run here.
                    val deleteExpiredCampaignPathTask = Job(
                        "TAG_TRG_EVL_DELETE_EXPIRED_CAMPAIGN_PATH",
                        false,
                        f1_2(9, handler, eligibleCampaignList)
                    )
                    handler.sdkInstance.taskHandler.execute(
                        deleteExpiredCampaignPathTask
                    )
                    // IN_APP paths are marked available only after the loop has finished and the
                    // job is queued, and triggerEvaluation comes last.
                    handler.moduleCacheManager
                        .markEvaluationPathAvailable(
                            CampaignModule.IN_APP
                        )
                    handler.triggerEvaluation()
                } catch (error: Throwable) {
                    // A failure mid-loop leaves earlier campaigns already cached and saved and
                    // skips the rest. It also neither queues the job nor triggers evaluation, and
                    // the error is only logged.
                    AppLogger.log(
                        handler.sdkInstance.logger,
                        1, error, null,
                        PathSyncFailedMessage(handler), 4
                    )
                }
            }
            else -> {
                val listener = data as FetchListener
                val downloadInfo = future as DownloadInfo
                // Hands the download info to the listener's onDeleted.
                listener.onDeleted(downloadInfo)
            }
        }
    }
}
