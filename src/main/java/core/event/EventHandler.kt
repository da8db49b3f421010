/*
 * Decides whether an event is tracked, stores it and triggers data syncs. trackEvent runs its
 * checks in order: SDK enabled, storage and network allowed, the blacklist and opt-out rules from
 * shouldTrackEvent, then a size limit. Only an event passing all of them reaches flushIfRequired
 * and is then persisted and counted. The in-memory eventCount is shared across calls on one
 * handler and triggers a sync each time it reaches the configured batch count. Events listed as
 * flush events trigger an extra sync of their own.
 */
package core.event

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import datasync.DataSyncManager
import datasync.SyncTrigger
import events.Event
import logdata.LogData
import logging.AppLogContext
import provider.NoOpCallback
import com.moengage.core.internal.SdkInstanceHelper
import core.utils.SdkUtils
import storage.DownloadContentHandler
import app.inapp.module.ModuleManager
import rtt.handler.RttHandlerProvider

internal class EventHandler(private val sdkInstance: SdkInstance) {

    /**
     * Events counted since the last batch sync. It is held only in memory, so it starts at zero
     * for each new handler.
     */
    private var eventCount: Int = 0

    /**
     * Hands the event to the module controller only when one exists and remote config enables both
     * the module status and the app. The analytics handler and, if present, the RTT handler are
     * notified in every case.
     */
    fun flushIfRequired(context: Context, action: Event) {
        ModuleManager.moduleController?.let {

            if (sdkInstance.remoteConfig.moduleStatus.isEnabled) {
                if (sdkInstance.remoteConfig.isAppEnabled) {

                    it.handleMessage(context, action, sdkInstance)
                }
            }
        }

        SdkInstanceHelper.getAnalyticsHandler(context, sdkInstance).onEventTracked(action)
        RttHandlerProvider.handler?.onEventTracked()
    }

    /**
     * The blacklist is checked first, so it wins over the GDPR whitelist: with opt-out on and the
     * name in both sets, the result is false. Without opt-out, every name that is not blacklisted
     * passes.
     */
    fun shouldTrackEvent(
        hasDataTrackingOptedOut: Boolean,
        gdprWhitelistEvent: Set<String>,
        blackListEvents: Set<String>,
        eventName: String
    ): Boolean {
        if (blackListEvents.contains(eventName)) {
            sdkInstance.logger.log { "Core_EventHandler shouldTrackEvent(): $eventName event is blacklisted" }
            return false
        }

        if (hasDataTrackingOptedOut) {
            sdkInstance.logger.log { "Core_EventHandler shouldTrackEvent(): data tracking opted-out" }
            val isWhiteListed = gdprWhitelistEvent.contains(eventName)
            if (!isWhiteListed)
                sdkInstance.logger.log { "Core_EventHandler shouldTrackEvent(): $eventName is not whitelisted in gdpr" }
            return isWhiteListed
        }

        return true
    }

    fun trackEvent(context: Context, event: Event) {
        val eventName = event.name
        try {
            sdkInstance.logger.log(4, attributes = {
                listOf(LogData("Event", AppLogContext.serialize(Event.serializer(), event)))
            }) { "Core_EventHandler trackEvent(): " }
            if (!SdkUtils.isSdkEnabled(context, sdkInstance)) {
                sdkInstance.logger.log { "Core_EventHandler trackEvent() : Sdk disabled or Storage and Network calls are disabled" }
                return
            } else if (!(SdkUtils.isStorageAndNetworkEnabled(sdkInstance) && SdkUtils.hasStorageAccess(context, sdkInstance))) {
                sdkInstance.logger.log(message = NoOpCallback)
                sdkInstance.logger.log { "Core_EventHandler trackEvent() : Sdk disabled or Storage and Network calls are disabled" }
            } else {
                val repository = SdkInstanceHelper.getRepository(context, sdkInstance)
                val remoteConfig = sdkInstance.remoteConfig
                if (!shouldTrackEvent(
                        repository.localRepository.getDataTrackingState().isOptedOut,
                        remoteConfig.dataTrackingConfig.gdprWhitelistEvents,
                        remoteConfig.dataTrackingConfig.blackListEvents,
                        eventName
                    )
                ) {
                    //we will not track this event
                    sdkInstance.logger.log(3) { "Core_EventHandler trackEvent() : Cannot track event ${event.name}" }
                    return
                }
                // check size of data
                val byteSize = event.toString().encodeToByteArray().size
                // Measured as UTF-8 bytes of event.toString(). Anything above 199680 bytes is
                // dropped before it is persisted or counted.
                if (byteSize > 199680) {
                    sdkInstance.logger.log(2) { "Core_EventHandler trackEvent() : Can't track ${event.name} size of $byteSize" }
                    return
                }
                flushIfRequired(context, event)
                eventCount++
                DownloadContentHandler.persistEvent(context, event, sdkInstance)
                if (sdkInstance.remoteConfig.dataTrackingConfig.flushEvents.contains(eventName)) {
                    sdkInstance.logger.log { "Core_EventHandler flushIfRequired() : flushing data, event: ${event.name}" }
                    // This sync does not reset eventCount, so a flush event still counts toward
                    // the next batch.
                    DataSyncManager.syncData(context, SyncTrigger.EVENT_TRIGGERED_DATA_FLUSH, sdkInstance)
                }
                sdkInstance.logger.log { "Core_EventHandler trackEvent() : Cache counter $eventCount" }
                //check if batch limit has reached
                if (eventCount == remoteConfig.dataTrackingConfig.eventBatchCount) {
                    //batch count limit reached initiate data flush
                    sdkInstance.logger.log { "Core_EventHandler trackEvent() : Batch count reached will flush events" }
                    // With eventBatchCount 30, the 30th counted event triggers this sync and the
                    // counter then returns to zero.
                    DataSyncManager.syncData(
                        context, SyncTrigger.EVENT_BATCH_COUNT_LIMIT_REACHED, sdkInstance
                    )
                    // reset batch count
                    eventCount = 0
                }
            }
        } catch (e: Throwable) {
            // Any Throwable is logged and swallowed, including failures from the repository or
            // persistence, so callers never see an error.
            sdkInstance.logger.log(1, e) { "Core_EventHandler trackEvent() : " }
        }
    }

}
