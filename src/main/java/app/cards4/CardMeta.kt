/*
 * Holds the metadata of one card: its ids, category, pin flag, campaign state, deletion and update
 * times, display constraints, a free-form metadata map, a new-card flag and the campaign payload.
 */
package app.cards4

import fs.CampaignState
import fs.CardConstraints
import org.json.JSONObject

class CardMeta(
    val entityId: Long,
    val cardId: String,
    val category: String,
    val isPinned: Boolean,
    val campaignState: CampaignState,
    val deletionTime: Long,
    val displayControl: CardConstraints,
    val metaData: Map<String, Any>,
    val isNewCard: Boolean,
    val updatedTime: Long,
    val campaignPayload: JSONObject
) {

    /**
     * Prints every property in constructor order, so the whole metadata map and payload end up in
     * the log text.
     */
    override fun toString(): String {
        return "CardMeta(id=$entityId, cardId='$cardId', category='$category', isPinned=$isPinned, campaignState=$campaignState," +
                " deletionTime=$deletionTime, displayControl=$displayControl, metaData=$metaData, isNewCard=$isNewCard, updatedTime=$updatedTime" +
                ", campaignPayload=$campaignPayload)"
    }
}
