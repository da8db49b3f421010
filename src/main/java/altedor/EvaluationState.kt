/*
 * Holds shared mutable evaluation state for one SDK instance and listener: a processing flag,
 * string-keyed trigger and path maps, and a set of evaluated ids.
 */
package altedor

import app.campaign.InAppStateListener
import com.moengage.core.internal.model.SdkInstance

import java.util.LinkedHashMap
import java.util.LinkedHashSet

internal class EvaluationState(
    val sdkInstance: SdkInstance,
    val campaignEvaluationListener: InAppStateListener
) {
    var isProcessing: Boolean = false
    /**
     * These linked maps and the set iterate in insertion order.
     */
    val primaryCampaigns = LinkedHashMap<String, InAppTriggerMeta>()
    val secondaryCampaigns = LinkedHashMap<String, InAppTriggerMeta>()
    val pendingCampaigns = LinkedHashMap<String, InAppTriggerMeta>()
    val evaluatedCampaignIds = LinkedHashSet<String>()
    val campaignPaths = LinkedHashMap<String, InAppCampaignPath>()
}
