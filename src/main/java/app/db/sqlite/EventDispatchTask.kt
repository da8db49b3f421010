/*
 * Runs one of several actions chosen by an integer code, casting two untyped arguments to the
 * types the branch expects. The branches forward an event to a sink, attach a text-field tracker,
 * run a task while reporting its exception, match an analytics event against campaigns, send a
 * player error to listeners, or notify download listeners. The campaign branch holds the handler's
 * lock for its whole run. It either matches the event or queues it until ContextChangeTask marks
 * the module initialised.
 */
package app.db.sqlite

import android.util.Log
import android.view.View
import android.widget.EditText
import app.campaign.Campaign
import altedor.CampaignHandler
import app.campaign.CampaignPathInfo
import app.campaign.EnrichedEvent
import app.channel.EventStream
import app.concurrent.ExecutorTask
import core.event.EventUtil
import app.core.model.Event2
import app.device.DeviceInfo
import app.download.DownloadInfo
import app.download2.DownloadManager2
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import app.json.JsonUtils
import app.player.events.PlayerError
import app.player.events.PlayerEventDispatcher
import app.tracking.TextFieldTracker

class EventDispatchTask(
    val third: Int,
    val first: Any?,
    val second: Any?
) : Runnable {
    override fun run() {
        when (third) {
            0 -> {
                val database = first as RenleRelFragment
                val data = second as String
                throw NullPointerException()
            }
            1 -> {
                val sink = first as EventStream.EventSink?
                val data = second
                // A null sink is tolerated; the event is then only written into a warning through
                // the %s placeholder.
                sink?.success(data) ?: Log.w(
                    "ffmpeg-kit-flutter",
                    String.format(
                        "ResultHandler can not send event %s on a null event sink.",
                        data
                    )
                )
            }
            2 -> {
                val view = first as View
                val listener = second as TextFieldTracker
                // Tracking is skipped when CrashShieldHandler reports TextFieldTracker as disabled.
                // Errors while attaching go to CrashShieldHandler and do not propagate.
                if (!CrashShieldHandler.isObjectCrashing(TextFieldTracker::class.java)) {
                    try {
                        if (view is EditText) {
                            listener.attachTo(view)
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, TextFieldTracker::class.java)
                    }
                }
            }
            3 -> {
                val runnable = first as Runnable
                val callback = second as ExecutorTask.Callback
                // The exception is recorded on the callback and then rethrown, so the running
                // thread still sees it; PermissionCheckTask's matching branch only records it.
                // Throwables that are not Exceptions skip the callback.
                try {
                    runnable.run()
                } catch (e: Exception) {
                    callback.setException(e)
                    throw e
                }
            }
            4 -> {
                val handler = first as CampaignHandler
                val event = second as Event2

                // Matching and queuing run under handler.lock, so two events on this lock never
                // interleave their cache updates.
                synchronized(handler.lock) {
                    try {
                        handler.sdkInstance.logger.log(
                            message = CampaignHandler.EventReceivedLog(handler, event)
                        )
                        if (handler.cache.isInitialised(handler.module)) {
                            val name = event.name
                            // Attributes are transformed and then merged with device attributes
                            // from the handler's context before matching.
                            val enrichedAttributes = EventUtil.transformEventAttributes(event.attributes)
                            val enrichedEvent = EnrichedEvent(
                                name,
                                JsonUtils.enrichAttributes(
                                    enrichedAttributes,
                                    DeviceInfo.getAttributes(handler.context),
                                    DeviceInfo.getExtraAttributes(handler.context)
                                )
                            )
                            handler.sdkInstance.logger.log(
                                message = CampaignHandler.EnrichedEventLog(handler, enrichedEvent)
                            )
                            // Primary matches are added first and secondary matches second, so
                            // when both produce the same CampaignPathInfo key, the secondary match
                            // replaces the primary one.
                            val campaigns = mutableMapOf<CampaignPathInfo, Campaign>()
                            campaigns.putAll(handler.findPrimaryMatches(event, enrichedEvent))
                            campaigns.putAll(handler.findSecondaryMatches(enrichedEvent))
                            if (campaigns.isNotEmpty()) {
                                handler.sdkInstance.logger.log(
                                    message = CampaignHandler.CampaignsMatchedLog(handler, campaigns)
                                )
                                handler.cache.addTriggeredCampaigns(handler.module, campaigns)
                            }
                        } else {
                            handler.sdkInstance.logger.log(
                                message = CampaignHandler.NotInitialisedLog(handler)
                            )
                            // Before initialisation, the raw event, not the enriched one, is
                            // queued for the module.
                            handler.cache.addPendingEvent(handler.module, event)
                        }
                        handler.sdkInstance.logger.log(
                            message = CampaignHandler.EventProcessedLog(handler, event)
                        )
                    } catch (e: Throwable) {
                        // Errors are logged at priority 1 inside the lock and are not rethrown.
                        handler.sdkInstance.logger.log(
                            priority = 1,
                            throwable = e,
                            message = CampaignHandler.EventErrorLog(handler)
                        )
                    }
                }
            }
            5 -> {
                val dispatcher = first as PlayerEventDispatcher
                val executorListener = second as PlayerError
                // Every listener of the dispatcher's player receives the same player instance and
                // error, in iteration order.
                dispatcher.player.listeners.forEach { listener ->
                    listener.onError(
                        dispatcher.player.instance,
                        executorListener
                    )
                }
            }
            else -> {
                // Any code other than 0 to 5 reaches this branch.
                val manager = first as DownloadManager2
                val downloadInfo = second as DownloadInfo
                // The listener collection is walked under manager.lock, so it is not iterated
                // while another holder of that lock changes it.
                synchronized(manager.lock) {
                    // Every registered listener is notified
                    val iterator = manager.listeners.iterator()
                    while (iterator.hasNext()) {
                        iterator.next().onDownloadChanged(downloadInfo)
                    }
                }
            }
        }
    }
}
