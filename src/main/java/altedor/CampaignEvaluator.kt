/*
 * Both checks keep no state of their own and read only their inputs and the clock. Each logs its
 * inputs and its result through the SDK logger and then returns a Boolean.
 */
package altedor

import app.campaign.CampaignPathInfo
import app.campaign.EnrichedEvent
import com.moengage.core.internal.model.SdkInstance
import condition.AttributeConditionEvaluator
import org.json.JSONObject

/**
 * Matches enriched events against a campaign's event name and attribute condition
 * and checks whether a campaign's secondary path has expired.
 */
internal class CampaignEvaluator(private val sdkInstance: SdkInstance) {

    /**
     * The event name must match exactly, with case counting. After that, a null or empty attribute
     * JSON matches any attributes; otherwise AttributeConditionEvaluator decides against the
     * event's attributes. Any Throwable, including one from the evaluator, is logged and turned
     * into false.
     */
    fun evaluateEnrichedEvent(
        event: EnrichedEvent, eventNameToBeMatch: String,
        eventAttributeToBeMatch: JSONObject?
    ): Boolean {
        return try {
            sdkInstance.logger.log {
                "AlteDor_1.3.0_Evaluator evaluateEnrichedEvent() : event = $event, eventNameToBeMatch = $eventNameToBeMatch, eventAttributeToBeMatch = $eventAttributeToBeMatch"
            }

            // The attribute condition is only evaluated once the event name matches.
            val isEventMatched = event.name == eventNameToBeMatch && (eventAttributeToBeMatch == null || eventAttributeToBeMatch.length() == 0 || AttributeConditionEvaluator(
                eventAttributeToBeMatch,
                event.attributes,
                null
            ).evaluate())

            sdkInstance.logger.log { "AlteDor_1.3.0_Evaluator evaluateEnrichedEvent() : $isEventMatched" }

            isEventMatched
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) {
                "AlteDor_1.3.0_Evaluator evaluateEnrichedEvent() : "
            }
            false
        }
    }

    fun hasCampaignSecondaryPathExpired(campaignPathInfo: CampaignPathInfo): Boolean {
        sdkInstance.logger.log {
            "AlteDor_1.3.0_Evaluator hasCampaignSecondaryPathExpired() :"
        }

        val maxDelay = campaignPathInfo.allowedDurationForSecondaryCondition
        val primaryEventTime = campaignPathInfo.primaryEventTime

        // If maxDelay or primaryEventTime is -1, the path never expires.
        val isCampaignExpired = if (maxDelay == -1L || primaryEventTime == -1L) {
            false
        } else {
            // One minute of grace is added after the allowed delay. For example, a primary event
            // at 1,000,000 ms with 300,000 ms allowed expires only once the clock passes 1,360,000
            // ms.
            primaryEventTime + maxDelay + 60 * 1000L < System.currentTimeMillis()
        }

        sdkInstance.logger.log {
            "AlteDor_1.3.0_Evaluator hasCampaignSecondaryPathExpired() : $isCampaignExpired"
        }
        return isCampaignExpired
    }

}
