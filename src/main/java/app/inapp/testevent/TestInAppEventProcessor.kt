/*
 * Decides which test in-app events to record and turns them into stored data points for one SDK
 * instance. trackTestInAppEvent does no work inline: it wraps the event in a job and submits it to
 * the SDK task handler. shouldTrackTestInAppEvent filters the four trigger events by campaign type
 * and template, and lets every other event name through. storeDataPoint stamps an accepted event
 * with the current ISO time and appends it to the in-app state's test event list.
 * trackingDataCache is a synchronized buffer that processPendingTestInAppEvents empties in one
 * step and resubmits through trackTestInAppEvent.
 */
package app.inapp.testevent

import campaign.Campaign
import com.moengage.core.internal.model.SdkInstance
import app.runtime.DispatchTask
import logging.AppLogger as Logger
import state.InAppState
import com.moengage.core.internal.executor.Job
import testmodel.TestInAppEventData
import testmodel.TestInAppEventEntity
import utils.DateUtils
import java.util.Collections

public class TestInAppEventProcessor(val sdkInstance: SdkInstance) {
    /**
     * A synchronized list makes single calls thread-safe, but copying or iterating must hold the
     * list's own lock, as processPendingTestInAppEvents does.
     */
    val trackingDataCache: MutableList<TestInAppEventData>
    /**
     * Lists the same four trigger names that shouldTrackTestInAppEvent checks against campaign
     * type and template.
     */
    val triggerEventNames: Set<String>

    init {
        this.trackingDataCache = Collections.synchronizedList<TestInAppEventData>(mutableListOf<TestInAppEventData>())
        this.triggerEventNames = setOf<String>("TRIGGER_TEST_INAPP_EVENT_TRIGGERED", "SHOW_NUDGE_TRIGGERED", "SHOW_SELF_HANDLED_TRIGGERED", "SHOW_INAPP_TRIGGERED")
    }

    public fun processPendingTestInAppEvents() {
        Logger.log(this.sdkInstance.logger, 0, null, null, { "InApp_8.6.0_TestInAppEventProcessor processPendingTestInAppEvents() : Processing Pending Test InApp Events" }, 7)
        val mutableCopy: MutableList<TestInAppEventData> = trackingDataCache
        // The copy and the clear share one lock, so an event added at the same moment lands either
        // in this batch or in the next one. It is never lost or run twice.
        val cachedEvents: MutableList<TestInAppEventData> = synchronized(mutableCopy) {
            mutableCopy.toMutableList().also { this.trackingDataCache.clear() }
        }
        // Events are replayed outside the lock, and each one becomes a new queued job rather than
        // being processed here.
        for (eventData in cachedEvents) {
            trackTestInAppEvent(eventData)
        }
    }

    public fun shouldTrackTestInAppEvent(testInAppEventTrackingData: TestInAppEventData, campaign: Campaign?): Boolean {
        Logger.log(this.sdkInstance.logger, 0, null, null, { "InApp_8.6.0_TestInAppEventProcessor shouldTrackTestInAppEvent(): Evaluating TestInApp Event : " + testInAppEventTrackingData }, 7)
        val eventName = testInAppEventTrackingData.eventName
        // Trigger events are only tracked for a matching campaign; all other events always are
        when (eventName.hashCode()) {
            -816359118 -> {
                if (eventName.equals("SHOW_INAPP_TRIGGERED")) {
                    // Example: a "general" campaign with template FULL_SCREEN gives true,
                    // NON_INTRUSIVE gives false, and a null campaign gives false.
                    return campaign != null && campaign.campaignType == "general" && (campaign.campaignMeta.templateType == "POP_UP" || campaign.campaignMeta.templateType == "FULL_SCREEN")
                }
                return true
            }
            -567835471 -> {
                if (eventName.equals("SHOW_NUDGE_TRIGGERED")) {
                    // Only a "general" campaign whose template is NON_INTRUSIVE passes; every
                    // other template fails.
                    return campaign != null && campaign.campaignType == "general" && campaign.campaignMeta.templateType == "NON_INTRUSIVE"
                }
                return true
            }
            -228424669 -> {
                if (eventName.equals("SHOW_SELF_HANDLED_TRIGGERED")) {
                    return campaign != null && campaign.campaignType == "general" && campaign.campaignMeta.templateType == "SELF_HANDLED"
                }
                return true
            }
            1708558409 -> {
                if (eventName.equals("TRIGGER_TEST_INAPP_EVENT_TRIGGERED")) {
                    // A null campaign makes the safe call null, which is not "smart", so the
                    // result is false; the template is not checked.
                    return campaign?.campaignType == "smart"
                }
                return true
            }
            else -> return true
        }
    }

    public fun storeDataPoint(testInAppEventTrackingData: TestInAppEventData, inAppState: InAppState) {
        Logger.log(this.sdkInstance.logger, 0, null, null, { "InApp_8.6.0_TestInAppEventProcessor storeDataPoint() : Track Test InApp Event -  " + testInAppEventTrackingData }, 7)
        // Attributes are stored as their JSON form, and the timestamp is taken when the data point
        // is stored, not when the event was created.
        val eventData = TestInAppEventEntity(testInAppEventTrackingData.eventName, testInAppEventTrackingData.attributes.json, testInAppEventTrackingData.campaignData, DateUtils.currentIsoDateTime())
        val metaSyncCache = inAppState.testInAppEvents
        // Appends without checking for duplicates, so the same event stored twice appears twice.
        metaSyncCache.add(eventData)
    }

    public fun trackTestInAppEvent(testInAppEventTrackingData: TestInAppEventData) {
        Logger.log(this.sdkInstance.logger, 0, null, null, { "InApp_8.6.0_TestInAppEventProcessor trackTestInAppEvent() : Track test InApp event if required" }, 7)
        // The event is processed asynchronously on the SDK's task handler
        val taskResult = Job("TEST_IN_APP_EVENT_PROCESS_JOB", false, DispatchTask(6, this, testInAppEventTrackingData))
        this.sdkInstance.taskHandler.submit(taskResult)
    }
}
