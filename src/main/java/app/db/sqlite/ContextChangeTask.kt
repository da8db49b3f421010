/*
 * Runs one of several actions chosen by an integer code, each casting the untyped argument to its
 * own type. The two longest branches drive in-app campaigns. One re-checks campaigns that carry a
 * context rule after the app context changes, and may show those that do not match the cached
 * contexts. The other initialises a module: it handles campaigns whose secondary path has expired,
 * marks the module initialised, then processes pending events. Both log progress through the SDK
 * instance logger and turn failures inside their try blocks into priority 1 logs.
 */
package app.db.sqlite

import altedor.CampaignEvaluator
import altedor.CampaignHandler
import app.campaign.CampaignStartedLog
import altedor.InitialisationCompletedLog
import altedor.InstanceCacheRegistry
import altedor.OnSdkInitialisedEmptyLog
import altedor.OnSdkInitialisedProcessingLog
import altedor.SecondaryPathExpiredLog
import app.campaign.CampaignDataStore
import app.config.FeatureFlags
import app.executor.ActivityNullLogMessage
import app.executor.CampaignLog
import app.executor.ConfigFoundLog
import app.executor.ContextChangeErrorLog
import app.executor.InAppCampaignHelper
import app.executor.InAppConfig
import app.executor.InAppDbProvider
import app.executor.InAppStateHolder
import app.executor.InitialisationStartLog
import app.inapp.InAppNavigator
import app.mylibrary.ui.MyLibraryFragment
import app.quiz.QuizController
import app.results.CallbackHolder
import app.scheduler.TaskScheduler
import app.store.InAppMetaStore
import com.google.android.exoplayer2.source.m_2
import io.flutter.plugins.camera.Messages

class ContextChangeTask(val first: Any?, val second: Int) : Runnable {
    override fun run() {
        when (second) {
            0 -> {
                val globals = first as AppGlobals
                throw NullPointerException()
            }
            1 -> {
                val job = first as TaskScheduler.Job
                job.execute()
            }
            2 -> {
                val source = first as m_2
                source.z()
            }
            3 -> {
                val remoteConfig = first as InAppConfig
                try {
                    remoteConfig.sdkInstance.logger.log(message = InitialisationStartLog(remoteConfig))
                    // Without an application context nothing is evaluated, so the branch only logs
                    // and ends.
                    val context = InAppStateHolder.getCurrentContext()?.applicationContext
                    val sdkInstance = remoteConfig.sdkInstance
                    if (context == null) {
                        sdkInstance.logger.log(message = ActivityNullLogMessage(remoteConfig))
                    } else {
                        val metaMap = InAppMetaStore.getCampaignMetaMap(sdkInstance)
                        val repo = InAppDbProvider.getRepositoryForInstance(context, sdkInstance)
                        // A campaign is considered only if its id is in the meta map, the
                        // repository resolves it and its context rule lists at least one context.
                        // Ids the repository cannot resolve are dropped by mapNotNull.
                        val campaigns = metaMap.entries.mapNotNull { (id, _) ->
                            repo.getCampaignById(id)
                        }.filter {
                            !it.meta.displayRules.contextRule.contexts.isNullOrEmpty()
                        }

                        campaigns.forEach { campaign ->
                            sdkInstance.logger.log(message = CampaignLog(remoteConfig, campaign))
                            // A campaign is acted on only when hasContextMatch is false for the
                            // cached app contexts; a matching campaign is skipped.
                            if (!InAppCampaignHelper.hasContextMatch(
                                    sdkInstance,
                                    InAppDbProvider.getCacheForInstance(sdkInstance).appContexts,
                                    campaign.meta.displayRules.contextRule.contexts
                                )
                            ) {
                                // The meta is looked up again by campaign id, and a campaign with
                                // no entry is skipped without logging.
                                val meta = metaMap[campaign.meta.campaignId] ?: return@forEach
                                sdkInstance.logger.log(
                                    message = ConfigFoundLog(
                                        remoteConfig,
                                        meta
                                    )
                                )
                                // The campaign is shown with the trigger label context_change only
                                // when the evaluator approves it, with null passed as the middle
                                // argument.
                                if (remoteConfig.evaluator.canShowCampaign(context, null, meta)) {
                                    InAppNavigator.showCampaign(
                                        context,
                                        sdkInstance,
                                        meta,
                                        "context_change"
                                    )
                                }
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // Failures after the cast are logged at priority 1 and are not rethrown.
                    remoteConfig.sdkInstance.logger.log(
                        priority = 1,
                        throwable = e,
                        message = ContextChangeErrorLog(remoteConfig)
                    )
                }
            }
            4 -> {
                val handler = first as CampaignHandler
                try {
                    handler.sdkInstance.logger.log(message = CampaignStartedLog(handler))
                    val repo = InstanceCacheRegistry.getRepository(handler.context, handler.sdkInstance)
                    val campaigns = repo.getCampaignsForModule(handler.module)

                    val evaluator = CampaignEvaluator(handler.sdkInstance)
                    // Holds the ids of campaigns whose secondary path expired during this pass;
                    // they are reported together once the loop ends.
                    val activeCampaigns = mutableSetOf<String>()
                    campaigns.forEach { campaign ->
                        val cache = handler.cache
                        handler.sdkInstance.logger.log(
                            message = OnSdkInitialisedProcessingLog(handler, campaign)
                        )

                        // An expired campaign is recorded and passed to onTimeExpired before the
                        // cache update below, so every campaign, expired or not, is still written
                        // to the cache.
                        if (evaluator.hasSecondaryPathExpired(campaign)) {
                            handler.sdkInstance.logger.log(message = SecondaryPathExpiredLog(handler))

                            activeCampaigns.add(campaign.campaignId)
                            handler.onTimeExpired(campaign)
                        }

                        cache.updateCampaign(campaign)
                    }

                    val cache = handler.cache
                    // The module is marked initialised before pending events are processed. The
                    // event branch in EventDispatchTask checks isInitialised to decide whether to
                    // queue an event or match it.
                    cache.setInitialised(handler.module)
                    // With two expired ids, for example, one failure entry tagged
                    // SECONDARY_PATH_TIME_EXPIRED carries both; with none, nothing is logged.
                    if (activeCampaigns.isNotEmpty()) {
                        cache.logFailure(
                            handler.module,
                            CampaignDataStore.SECONDARY_PATH_TIME_EXPIRED,
                            activeCampaigns
                        )
                    }

                    handler.processPendingEvents()

                    handler.sdkInstance.logger.log(message = InitialisationCompletedLog(handler))
                } catch (throwable: Throwable) {
                    // Failures are logged at priority 1 and are not rethrown. If one occurs before
                    // setInitialised, this run does not mark the module initialised.
                    handler.sdkInstance.logger.log(
                        priority = 1,
                        throwable = throwable,
                        message = OnSdkInitialisedEmptyLog(handler)
                    )
                }
            }
            5 -> {
                val fragment = first as MyLibraryFragment
                fragment.subscribeBadge()
            }
            6 -> {
                val flags = first as QuizController

                val storedVersion = flags.storedVersion
                val quizVersionKey = FeatureFlags.quizVersionKey
                // The dialog is closed only when the stored version equals the current quiz
                // version key.
                if (storedVersion == quizVersionKey) {
                    flags.dialog.closeDialog(true, false)
                }
            }
            7 -> {
                val painter = first as Messages.r_2
                painter.b()
            }
            else -> {
                // Any code other than 0 to 7 reaches here. onSuccess is called with null; an
                // Exception it throws goes to onError, while other Throwables propagate.
                val listener = first as CallbackHolder
                try {
                    listener.onSuccess(null)
                } catch (notFound: Exception) {
                    listener.onError(notFound)
                }
            }
        }
    }
}
