/*
 * Turns test in-app lifecycle moments (delivery failure, shown, session termination, nudge shown)
 * into TestInAppEventData records and sends each one to the per-instance TestInAppEventProcessor.
 * Every public method ends in trackTestInAppEvent, which fetches the processor from
 * InAppDbProvider and hands the record over for asynchronous processing. The delivery-failure and
 * shown paths first check the cached test meta and track only when its campaign id matches. The
 * termination and nudge paths have no such check. Each record carries the test campaign data read
 * from InAppCampaignHelper when the record is built.
 */
package app.inapp.testevent

import app.executor.InAppCampaignHelper
import app.executor.InAppDbProvider
import com.moengage.core.internal.model.SdkInstance
import logging.AppLogger as Logger
import inapp.position.InAppPosition
import session.SessionTerminationType
import testmodel.TestInAppEventAttributes
import testmodel.TestInAppEventData

internal object TestInAppEventHelper {

    /**
     * Returns silently when no test meta is cached or the failing campaign is not the one under
     * test; otherwise it records the reason as a "reason" attribute.
     */
    public fun trackDeliveryFunnelError(sdkInstance: SdkInstance, reason: String, campaignId: String?) {
        val testInAppMeta = InAppDbProvider.getCache(sdkInstance).testInAppMeta
        if (testInAppMeta == null) {
            return
        }
        // Only failures of the campaign under test are reported
        if (testInAppMeta.campaignId != campaignId) {
            return
        }
        Logger.log(sdkInstance.logger, 0, null, null, { "InApp_8.6.0_TestInAppEventHelper trackDeliveryFunnelError(): Track Delivery Funnel Event for CampaignId:" + campaignId + " ,Reason: " + reason }, 7)
        val eventAttributes = TestInAppEventAttributes()
        eventAttributes.addAttribute("reason", reason)
        trackTestInAppEvent(sdkInstance, TestInAppEventData("DELIVERY_FAILURE", eventAttributes, InAppCampaignHelper.getTestInAppCampaignData(sdkInstance)))
    }

    public fun trackInAppShownEvent(sdkInstance: SdkInstance, campaignId: String) {
        val testInAppHandler = InAppDbProvider.getCache(sdkInstance).testInAppMeta
        // The safe call turns a missing meta into null, and null never equals the non-null
        // campaignId, so nothing is tracked when no test meta is cached.
        if (testInAppHandler?.campaignId == campaignId) {
            Logger.log(sdkInstance.logger, 0, null, null, { "InApp_8.6.0_TestInAppEventHelper trackInAppShownEvent(): Track InApp Shown Event - " + campaignId }, 7)
            trackTestInAppEvent(sdkInstance, TestInAppEventData("TEST_INAPP_SHOWN", InAppCampaignHelper.getTestInAppCampaignData(sdkInstance)))
        }
    }

    /**
     * Unlike the two methods above, this does not check the cached test meta before tracking.
     */
    public fun trackSessionTerminationEvent(sdkInstance: SdkInstance, sessionTerminationType: SessionTerminationType) {
        Logger.log(sdkInstance.logger, 0, null, null, { "InApp_8.6.0_TestInAppEventHelper trackSessionTerminationEvent(): Session Termination Reason " + sessionTerminationType }, 7)
        val eventAttributes = TestInAppEventAttributes()
        // The reason attribute is the enum constant's name in lower case, not the name as
        // declared.
        val lowerCase = sessionTerminationType.name.lowercase()
        eventAttributes.addAttribute("reason", lowerCase)
        trackTestInAppEvent(sdkInstance, TestInAppEventData("TEST_INAPP_SESSION_TERMINATED", eventAttributes, InAppCampaignHelper.getTestInAppCampaignData(sdkInstance)))
    }

    public fun trackShowNudgeEvent(sdkInstance: SdkInstance, inAppPosition: InAppPosition) {
        Logger.log(sdkInstance.logger, 0, null, null, { "InApp_8.6.0_TestInAppEventHelper trackShowNudgeEvent(): " + inAppPosition }, 7)
        val eventAttributes = TestInAppEventAttributes()
        // The position attribute keeps the enum name exactly as declared; it is not lower-cased
        // like the termination reason.
        eventAttributes.addAttribute("position", inAppPosition.name)
        trackTestInAppEvent(sdkInstance, TestInAppEventData("SHOW_NUDGE_TRIGGERED", eventAttributes, InAppCampaignHelper.getTestInAppCampaignData(sdkInstance)))
    }

    /**
     * Single exit point for every tracker above; the processor is looked up again from
     * InAppDbProvider on each call, not held here.
     */
    public fun trackTestInAppEvent(sdkInstance: SdkInstance, testInAppEventTrackingData: TestInAppEventData) {
        Logger.log(sdkInstance.logger, 0, null, null, { "InApp_8.6.0_TestInAppEventHelper trackTestInAppEvent(): " + testInAppEventTrackingData }, 7)
        val inAppDbAdapter = InAppDbProvider.getTestInAppEventProcessor(sdkInstance)
        inAppDbAdapter.trackTestInAppEvent(testInAppEventTrackingData)
    }
}
