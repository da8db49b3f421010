/*
 * Converts card rows between SQLite cursors and CardEntity objects, and turns a CardEntity back
 * into ContentValues for writes. Reads use fixed column positions while writes use column names,
 * so any query feeding cardFromCursor must project its columns in the positions that method
 * expects. The payload string passes through CampaignPayloadUtils on both the read and the write
 * path. Booleans are stored as 1 or 0 in both directions.
 */
package cards.db

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import app.cards4.CardEntity
import cards.ParsingUtils
import com.moengage.core.internal.model.SdkInstance
import cardstate.CampaignState
import cardstate.CardStatus
import org.json.JSONObject
import payload.CampaignPayloadUtils

internal class CardMarshallingHelper(
    private val context: Context,
    private val sdkInstance: SdkInstance
) {

    /**
     * Builds the list in cursor order. Rows that fail to parse are dropped instead of aborting the
     * whole read, and a null or empty cursor gives an empty list.
     */
    fun cursorToCards(cardCursor: Cursor?): ArrayList<CardEntity> {
        val cards = ArrayList<CardEntity>()
        if (cardCursor == null || !cardCursor.moveToFirst()) {
            return cards
        }
        do {
            // Inside a do-while, continue jumps to the moveToNext condition, so a null card skips
            // only that row.
            cards.add(cardFromCursor(cardCursor) ?: continue)
        } while (cardCursor.moveToNext())
        return cards
    }

    /**
     * Keys cards by cardId in cursor order. If two rows share a cardId, the later row's card
     * replaces the earlier value but keeps the first row's position, as LinkedHashMap does on
     * re-insertion.
     */
    fun cursorToCardMap(cardCursor: Cursor?): LinkedHashMap<String, CardEntity> {
        val cards = LinkedHashMap<String, CardEntity>()
        if (cardCursor == null || !cardCursor.moveToFirst()) {
            return cards
        }
        do {
            val card = cardFromCursor(cardCursor)
            if (card != null) {
                cards[card.cardId] = card
            }
        } while (cardCursor.moveToNext())
        return cards
    }

    /**
     * Any exception becomes null after being logged, such as an unknown visibility status name,
     * malformed payload or state JSON, or a missing state key. The two builders above treat null
     * as "skip this row".
     */
    fun cardFromCursor(cursor: Cursor): CardEntity? {
        return try {
            val entityId = cursor.getLong(0)
            val cardId = cursor.getString(1)
            val visibilityStatus = CardStatus.valueOf(cursor.getString(4))
            val category = cursor.getString(2)
            val lastUpdatedTime = cursor.getLong(5)
            val payloadString = cursor.getString(6)

            // Runs on the raw stored string before it is parsed into JSON.
            CampaignPayloadUtils.onPayloadRead(context, sdkInstance, payloadString)
            val campaignPayload = JSONObject(payloadString)
            val isPinned = cursor.getInt(7) == 1
            val campaignStateString = cursor.getString(3)
            // The state column holds a JSON object that must contain all five keys read below;
            // getLong and getBoolean throw if any is missing, which sends the row to the catch
            // block.
            val stateJson = JSONObject(campaignStateString)
            val campaignState = CampaignState(
                stateJson.getLong("localShowCount"),
                stateJson.getBoolean("isClicked"),
                stateJson.getLong("firstReceived"),
                stateJson.getLong("firstSeen"),
                stateJson.getLong("totalShowCount")
            )
            val deleteTime = cursor.getLong(8)
            val isNew = cursor.getInt(9) == 1
            val isDeleted = cursor.getInt(10) == 1
            val priority = cursor.getInt(11)

            CardEntity(
                entityId, cardId, visibilityStatus, category, lastUpdatedTime,
                campaignPayload, isPinned, campaignState, deleteTime, isNew, isDeleted, priority
            )
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "CardsCore_2.1.0_MarshallingHelper cardModelFromCursor() : " }
            null
        }
    }

    fun cardToContentValues(cardEntity: CardEntity): ContentValues {
        val values = ContentValues()
        // -1 marks an entity with no row id yet, so no _id is written and the values carry only
        // the other columns.
        if (cardEntity.entityId != -1L) {
            values.put("_id", cardEntity.entityId)
        }
        values.put("card_id", cardEntity.cardId)
        values.put("category", cardEntity.category)
        values.put("campaign_state", ParsingUtils.campaignStateToJson(cardEntity.campaignState).toString())
        values.put("visibility_status", cardEntity.visibilityStatus.name)
        values.put("last_updated_time", cardEntity.lastUpdatedTime)
        val payloadString = cardEntity.campaignPayload.toString()
        // Called with exactly the string that is stored, mirroring the onPayloadRead call in
        // cardFromCursor.
        CampaignPayloadUtils.onPayloadWrite(context, sdkInstance, payloadString)
        values.put("campaign_payload", payloadString)
        values.put("is_pinned", if (cardEntity.isPinned) 1 else 0)
        values.put("deletion_time", cardEntity.deletionTime)
        values.put("is_new_card", if (cardEntity.isNewCard) 1 else 0)
        values.put("is_deleted", if (cardEntity.isDeleted) 1 else 0)
        values.put("priority", cardEntity.priority)

        return values
    }

    companion object {
        /**
         * Collects the first column of every row as a string, and returns an empty list on a null
         * or empty cursor.
         */
        fun cursorToStrings(cursor: Cursor?): ArrayList<String> {
            val items = ArrayList<String>()
            if (cursor == null || !cursor.moveToFirst()) {
                return items
            }
            do {
                items.add(cursor.getString(0))
            } while (cursor.moveToNext())
            return items
        }
    }
}
