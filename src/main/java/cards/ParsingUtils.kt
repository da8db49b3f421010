/*
 * Converts between card models and JSON: it reads sync intervals from JSON and writes campaign
 * state to JSON.
 */
package cards

import app.cards4.SyncInterval
import logging.AppLogger as Logger
import model.CampaignState
import org.json.JSONObject

internal object ParsingUtils {

    /**
     * All four keys are read with getLong, so a missing or non-numeric key throws; the exception
     * is logged and null is returned instead of a partial SyncInterval.
     */
    internal fun syncIntervalFromJson(syncJson: JSONObject): SyncInterval? {
        return try {
            // The argument order must match the SyncInterval constructor: app_open, app_inbox,
            // pull_to_refresh, user_activity.
            SyncInterval(
                syncJson.getLong("app_open"),
                syncJson.getLong("app_inbox"),
                syncJson.getLong("pull_to_refresh"),
                syncJson.getLong("user_activity")
            )
        } catch (exception: Exception) {
            Logger.print(1, exception) { "CardsCore_2.1.0_ParsingUtils syncIntervalFromJson() : " }
            null
        }
    }

    /**
     * Each put returns the same JSONObject, so the chain builds one object with five keys whose
     * names must match what readers of this JSON expect.
     */
    internal fun campaignStateToJson(campaignState: CampaignState): JSONObject {
        return JSONObject()
            .put("localShowCount", campaignState.localShowCount)
            .put("isClicked", campaignState.isClicked)
            .put("firstReceived", campaignState.firstReceived)
            .put("firstSeen", campaignState.firstSeen)
            .put("totalShowCount", campaignState.totalShowCount)
    }
}
