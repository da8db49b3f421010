/*
 * Decides whether an in-app campaign may be shown now, and drops campaigns already marked as shown
 * in stored state. The eligibility check runs a fixed chain of tests against the campaign's meta
 * and per-campaign state, the caller's screen, contexts, orientation and permission, and a
 * GlobalState snapshot. The first failing test returns its EvaluationResult and skips the rest,
 * and each passed test is logged through the SdkInstance logger.
 */
package app.executor

import com.moengage.core.internal.model.SdkInstance
import enums.CampaignPurpose
import enums.EvaluationResult
import java.util.Collections
import model.Campaign
import state.GlobalState

/**
 * The SdkInstance supplies the logger, the init config holding the blocked screen list, and the
 * key for reading stored state.
 */
class CampaignEvaluator(val sdkInstance: SdkInstance) {

    /**
     * Filter campaigns that have not been shown yet
     */
    fun filterUnshownCampaigns(campaigns: List<Campaign>): List<Campaign> {
        // Stored state is fetched inside the predicate, so once per campaign; input order is kept
        // and an empty list gives an empty list.
        return campaigns.filter { campaign ->
            !InAppDbProvider.fetchState(sdkInstance).shownCampaigns.containsKey(campaign.campaignMeta.campaignId)
        }
    }

    /**
     * Check if campaign is eligible for display
     * Returns EvaluationResult indicating SUCCESS or reason for failure
     */
    fun isCampaignEligibleForDisplay(
        inAppCampaign: Campaign,
        contexts: Set<String>?,
        currentActivityName: String,
        globalState: GlobalState,
        currentOrientation: Int,
        isNotificationPermissionGranted: Boolean
    ): EvaluationResult {
        // The first failing test decides the result, so an expired campaign on a blocked screen
        // returns BLOCKED_ON_SCREEN, not EXPIRY.
        val meta = inAppCampaign.campaignMeta
        val state = inAppCampaign.state
        sdkInstance.logger.log {
            TAG + " isCampaignEligibleForDisplay() : Evaluating: ${meta.campaignId}\n Campaign meta: $meta \n State: $state"
        }

        // Nudge limit and position tests apply only to NON_INTRUSIVE campaigns that have a
        // position; other types, or a null position, go straight to the permission test.
        if (meta.inAppType == "NON_INTRUSIVE") {
            val currentPosition = meta.position
            if(currentPosition != null) {
                val isMaxLimitReached = InAppStateHolder.hasReachedNudgeLimitOnScreen(currentActivityName)
                if (isMaxLimitReached) {
                    sdkInstance.logger.log {
                        TAG + " isCampaignEligibleForDisplay() : Cannot show campaign: ${meta.campaignId}" +
                                " reason: Max nudges display limit has reached."
                    }
                    return EvaluationResult.MAX_NUDGES_DISPLAY_ON_SCREEN_LIMIT_REACHED
                }
                sdkInstance.logger.log {
                    TAG + " isCampaignEligibleForDisplay() : Max nudges display on screen check passed"
                }

                // Check if another nudge is already shown in the same position
                if (InAppStateHolder.isPositionOccupied(currentPosition, currentActivityName)) {
                    sdkInstance.logger.log {
                        TAG + " isCampaignEligibleForDisplay() : Cannot show campaign: ${meta.campaignId}" +
                                " reason: Another nudge is already shown in position: ${meta.position}."
                    }
                    return EvaluationResult.NUDGE_POSITION_UNAVAILABLE
                }
                sdkInstance.logger.log {
                    TAG + " isCampaignEligibleForDisplay() : Position availability check passed for position: ${meta.position}"
                }
            }
        }

        // push primer specific
        if (meta.purpose == CampaignPurpose.PUSH_OPT_IN && isNotificationPermissionGranted) {
            sdkInstance.logger.log {
                TAG + " isCampaignEligibleForDisplay() : Cannot show campaign: ${meta.campaignId}" +
                        " reason: The App already has Notification permission."
            }
            return EvaluationResult.CAMPAIGN_PURPOSE_SERVED
        }

        if (!InAppCampaignHelper.isOrientationSupported(currentOrientation, meta.supportedOrientations)) {
            sdkInstance.logger.log(3) {
                TAG + " isCampaignEligibleForDisplay() : Cannot show campaign: ${meta.campaignId} " +
                        "current screen orientation: $currentOrientation supported orientations : ${meta.supportedOrientations} " +
                        "reason: in-app is not supported on current orientation."
            }
            return EvaluationResult.ORIENTATION_NOT_SUPPORTED
        }

        // Display is blocked on any activity name contained in sdkInstance.initConfig.h.c.
        if (sdkInstance.initConfig.h.c.contains(currentActivityName)) {
            sdkInstance.logger.log(3) {
                TAG + " isCampaignEligibleForDisplay() : in-app blocked on screen: $currentActivityName"
            }
            sdkInstance.logger.log(3) {
                TAG + " isCampaignEligibleForDisplay() : Cannot show campaign: ${meta.campaignId} reason: in-app blocked on screen."
            }
            return EvaluationResult.BLOCKED_ON_SCREEN
        } else {
            sdkInstance.logger.log {
                TAG + " isCampaignEligibleForDisplay() : InApp Blocked on screen check passed."
            }
        }

        // Example: lastShownTime 1000 plus minDelay 60 gives 1060, above a currentTime of 1030, so
        // the result is GLOBAL_DELAY unless the campaign's limits set ignoresGlobalDelay; at
        // currentTime 1060 the test passes, since only a strictly greater sum blocks.
        val globalGap: Long = globalState.lastShownTime + globalState.minDelay
        // gap holds the current time and is reused by the expiry and campaign delay tests, so all
        // three compare against one snapshot.
        val gap: Long = globalState.currentTime
        if (globalGap > gap) {
            if (!inAppCampaign.campaignMeta.schedule.limits.ignoresGlobalDelay) {
                sdkInstance.logger.log(3) {
                    TAG + " isCampaignEligibleForDisplay() : Cannot show campaign: " + meta.campaignId + " reason: global delay failure"
                }
                return EvaluationResult.GLOBAL_DELAY
            }
        }
        sdkInstance.logger.log {
            TAG + " isCampaignEligibleForDisplay() : Global minimum delay check passed."
        }
        // An expiry equal to the current time still passes; only one strictly before it fails.
        if (meta.expiry < gap) {
            sdkInstance.logger.log(3) {
                TAG + " isCampaignEligibleForDisplay() : Cannot show campaign: ${meta.campaignId} reason: campaign expired"
            }
            return EvaluationResult.EXPIRY
        }
        sdkInstance.logger.log {
            TAG + " isCampaignEligibleForDisplay() : Campaign expiry check passed."
        }
        val screenName = meta.screen.context.screenName
        // A null screenName lets the campaign show on any screen; otherwise it must equal the
        // current activity name exactly.
        if (screenName != null && screenName != currentActivityName) {
            sdkInstance.logger.log(3) {
                TAG + " isCampaignEligibleForDisplay() : Cannot show campaign: ${meta.campaignId} reason: cannot show in-app on this screen"
            }
            return EvaluationResult.INVALID_SCREEN
        }
        sdkInstance.logger.log {
            TAG + " isCampaignEligibleForDisplay() : Show only in screen check has passed"
        }
        val screenContexts = meta.screen.context.contexts
        // Campaigns with no required contexts pass. Otherwise a null caller set fails without a
        // log line, and an empty or non-overlapping set fails through disjoint; required {a, b}
        // and current {b} share b and pass.
        if (!screenContexts.isNullOrEmpty()) {
            if (contexts == null) {
                return EvaluationResult.INVALID_CONTEXT
            }
            if (Collections.disjoint(contexts, screenContexts)) {
                sdkInstance.logger.log(3) {
                    TAG + " isCampaignEligibleForDisplay() : Cannot show campaign: ${meta.campaignId} reason: invalid current context"
                }
                return EvaluationResult.INVALID_CONTEXT
            }
        }
        sdkInstance.logger.log {
            TAG + " isCampaignEligibleForDisplay(): Context check has passed."
        }
        val maxCount = meta.schedule.limits.maxCount
        // A maxCount of zero or less means no limit; with maxCount 3, a showCount of 3 fails while
        // 2 passes.
        if (maxCount > 0 && state.showCount >= maxCount) {
            sdkInstance.logger.log(3) {
                TAG + " isCampaignEligibleForDisplay() : Cannot show campaign: ${meta.campaignId}reason: already shown max times"
            }
            return EvaluationResult.MAX_COUNT
        }
        sdkInstance.logger.log {
            TAG + " isCampaignEligibleForDisplay(): Max count check passed."
        }
        val minDelay = meta.schedule.limits.minDelay
        // Uses this campaign's own last show: lastShownTime 500 plus minDelay 100 gives 600, above
        // a current time of 550, so CAMPAIGN_DELAY.
        if (state.lastShownTime + minDelay > gap) {
            sdkInstance.logger.log(3) {
                TAG + " isCampaignEligibleForDisplay() : Cannot show campaign: ${meta.campaignId} reason: minimum delay between same campaign"
            }
            return EvaluationResult.CAMPAIGN_DELAY
        }
        sdkInstance.logger.log {
            TAG + " isCampaignEligibleForDisplay(): Minimum delay between same campaign check passed."
        }
        // Returning SUCCESS records nothing, so show count and last shown time are not updated
        // here.
        return EvaluationResult.SUCCESS
    }

    companion object {
        private const val TAG = "InApp_8.6.0_Evaluator"
    }
}
