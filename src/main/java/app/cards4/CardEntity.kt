/*
 * Holds one stored card record as immutable constructor properties: its ids, visibility status,
 * category, campaign payload and state, pin, new and deleted flags, deletion time and priority.
 */
package app.cards4

import fs.CampaignState
import fs.CardStatus
import org.json.JSONObject

class CardEntity(
    val entityId: Long,
    val cardId: String,
    val visibilityStatus: CardStatus,
    val category: String,
    val lastUpdatedTime: Long,
    val campaignPayload: JSONObject,
    val isPinned: Boolean,
    val campaignState: CampaignState,
    val deletionTime: Long,
    val isNewCard: Boolean,
    val isDeleted: Boolean,
    val priority: Int
) {

    /**
     * Prints every property in constructor order, including the full payload text, so the log line
     * grows with the JSON body.
     */
    override fun toString(): String {
        return "CardEntity(id=$entityId, cardId='$cardId', visibilityStatus=$visibilityStatus, category='$category', " +
                "lastUpdatedTime=$lastUpdatedTime, campaignPayload=$campaignPayload, isPinned=$isPinned, campaignState=$campaignState, deletionTime=$deletionTime," +
                " isNewCard=$isNewCard, isDeleted=$isDeleted, priority=$priority)"
    }
}
