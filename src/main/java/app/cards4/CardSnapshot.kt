/*
 * Pairs a card id with its global campaign state, display constraints and payload.
 */
package app.cards4

import fs.CardConstraints
import org.json.JSONObject

class CardSnapshot(
    val cardId: String,
    val globalCampaignState: GlobalCampaignState,
    val displayControl: CardConstraints,
    val campaignPayload: JSONObject
)
