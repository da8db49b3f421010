/*
 * Turns card JSON into the app's card models in stages whose types chain together: parseCards
 * gives CardSnapshot, toCardEntity turns a snapshot into a CardEntity, toCardMetas turns entities
 * into CardMeta, and toCardTemplates turns metas into displayable Card objects. Both parseCards
 * and toCardMetas read the display controls through parseDisplayControls, and toCardEntity works
 * out the deletion time with computeExpiry. Each converter catches exceptions for one item, logs
 * them and then skips that item or returns null, so one malformed card never fails the whole
 * batch. Time limits use -1 to mean "not set".
 */
package cards

import app.cards4.CardEntity
import app.cards4.CardMeta
import app.cards4.CardSnapshot
import app.cards4.GlobalCampaignState
import com.google.android.gms.internal.ads.je1
import utils.DateUtils
import utils.JsonUtils
import model.Card
import model.CardConstraints
import model.CardPayload
import model.CardStatus
import model.CampaignState
import templates.TemplateType
import logging.AppLogger as Logger
import org.json.JSONArray
import org.json.JSONObject
import common.FileStore
import java.util.Locale

/**
 * The logger receives every exception that causes a card to be dropped during conversion.
 */
class CardParser(val logger: Logger) {

    /**
     * Every log message from this class starts with this prefix.
     */
    private val TAG = "CardsCore_2.1.0_CardParser"

    companion object {
        // utils
        /**
         * To parse the display controls json.
         */
        fun parseDisplayControls(displayJson: JSONObject): CardConstraints {
            
            // Any key that is missing becomes -1, which computeExpiry reads as an unset limit.
            val expireAt = displayJson.optLong("expire_at", -1L)
            val expireAfterSeen = displayJson.optLong("expire_after_seen", -1L)
            val maxExpireAfterDelivered = displayJson.optLong("expire_after_delivered", -1L)
            val maxTimesToShow = displayJson.optLong("max_times_to_show", -1L)
            val isPin = displayJson.optBoolean("is_pin", false)
            val showTimeJson = displayJson.optJSONObject("show_time")
            // When show_time is absent the window is built from empty values; when it is present,
            // both start_time and end_time must exist, or getString throws and the caller drops
            // the card.
            val showTime = if (showTimeJson == null) FileStore("", "")
            else
                FileStore(
                    showTimeJson.getString("start_time"),
                    showTimeJson.getString("end_time")
                )
            return CardConstraints(
                expireAt,
                expireAfterSeen,
                maxExpireAfterDelivered,
                maxTimesToShow,
                isPin,
                showTime
            )
        }

        /**
         * Decide if card is expire after seen, expire after delivered or expires at particular epoch time
         */
        fun computeExpiry(
            controlConstraints: CardConstraints,
            userActivity: GlobalCampaignState,
            campaignStateFromDb: CampaignState
        ): Long {
            val expireAt = controlConstraints.expireAt
            val expireAfterSeen = controlConstraints.expireAfterSeen
            val expireAfterDelivered = controlConstraints.expireAfterDelivered

            // The card never expires when none of the three limits is set.
            if (expireAt == -1L && expireAfterSeen == -1L && expireAfterDelivered == -1L) {
                return -1L
            }
            // An absolute expiry time takes precedence over both relative limits.
            if (expireAt != -1L)
                return expireAt

            // Expiry after delivered takes a higher priority to expiry after seen
            if (expireAfterDelivered != -1L) {
                // If the user activity has no first-delivered time, the campaign state's
                // updatedTime is used as the start, e.g. firstDelivered 1000 with
                // expireAfterDelivered 86400 gives 87400.
                val firstDelivered = if (userActivity.firstDelivered == -1L) {
                    campaignStateFromDb.updatedTime
                } else {
                    userActivity.firstDelivered
                }
                return firstDelivered + expireAfterDelivered
            }

            // If neither firstSeen nor lastShownTime is set, the card counts as not yet seen, so
            // no expiry is produced and -1 is returned.
            if (expireAfterSeen != -1L) {
                var firstSeen = userActivity.firstSeen
                if (firstSeen == -1L) firstSeen = campaignStateFromDb.lastShownTime
                if (firstSeen != -1L) {
                    return firstSeen + expireAfterSeen
                }
            }
            return -1L
        }

        /**
         * Adds the show counts of all other cards to the initial count.
         */
        fun sumOtherCounts(
            initialSdkCount: Long, cardMetaInfo: CardSnapshot,
            uniqueId: String
        ): Long {
            // For example, showCounts {a=3, b=2} with uniqueId "a" and an initial count of 0 gives
            // 2, because the card's own count is left out.
            var sdkCount = initialSdkCount
            for (campaignIds in cardMetaInfo.globalCampaignState.showCounts) {
                if (campaignIds.key != uniqueId)
                    sdkCount += campaignIds.value
            }
            return sdkCount
        }
    }

    fun parseCards(cardsArray: JSONArray): ArrayList<CardSnapshot> {
        val parsedCards = ArrayList<CardSnapshot>()

        for (index in 0 until cardsArray.length()) {
            // This read sits outside the try, so an element that is not a JSON object throws out
            // of parseCards instead of being skipped.
            val cardJson = cardsArray.getJSONObject(index)
            // The id and display_controls keys are required and throw if missing, while
            // user_activity is optional.
            val cardModel = try {
                // 1. Get the unique card id
                val uniqueId = cardJson.getString("id")
                // 2. Parse the User activity
                val userActivity = parseUserActivity(cardJson.optJSONObject("user_activity"))
                // 3. Parse the display controls
                val displayControls = parseDisplayControls(cardJson.getJSONObject("display_controls"))
                // 4. Wrap to cardMetaInfo
                CardSnapshot(
                    uniqueId, userActivity, displayControls, cardJson
                )
            } catch (e: Exception) {
                logger.log(1, e) { "$TAG cardDataToCardModel() : " }
                null
            }
            // A card whose parsing failed is null at this point and is skipped, so the output can
            // be shorter than the input array.
            cardModel ?: continue
            parsedCards.add(cardModel)
        }

        return parsedCards
    }

    /**
     * Convert cardDBModel to cardModel.
     */
    fun toCardMetas(cardEntityList: List<CardEntity>): ArrayList<CardMeta> {
        val cardMetaList = ArrayList<CardMeta>()

        for (cardDbModel in cardEntityList) {
            val cardMeta = try {
                val entityId = cardDbModel.entityId
                val campaignCardPayload = cardDbModel.campaignPayload
                val cardId = cardDbModel.cardId
                val category = cardDbModel.category
                val isPinned = cardDbModel.isPinned
                val campaignState = cardDbModel.campaignState
                val deletionTime = cardDbModel.deletionTime
                // The stored payload must still contain display_controls, or the entity is
                // skipped.
                val displayControlJson = campaignCardPayload.getJSONObject("display_controls")
                val displayControls = parseDisplayControls(displayControlJson)
                // When meta_data is absent the card gets an empty map, so later code never has to
                // handle null metadata.
                val metaData = if (campaignCardPayload.has("meta_data")) {
                    // Convert JSONObject to Map
                    JsonUtils.jsonToMap(campaignCardPayload.getJSONObject("meta_data"))
                } else emptyMap()
                val wzrkClevertapCard = cardDbModel.isNewCard
                val updatedTime = cardDbModel.lastUpdatedTime

                CardMeta(
                    entityId, cardId, category, isPinned, campaignState, deletionTime,
                    displayControls, metaData, wzrkClevertapCard, updatedTime, cardDbModel.campaignPayload
                )
            } catch (e: Exception) {
                logger.log(1, e) { "$TAG cardMetaFromCardDbModel() : " }
                null
            }
            cardMeta ?: continue
            cardMetaList.add(cardMeta)
        }

        return cardMetaList
    }

    /**
     * Returns null when required payload fields are missing or invalid; the new entity gets
     * entityId -1, isNewCard true and isRead false.
     */
    fun toCardEntity(
        cardPayload: CardSnapshot,
        uniqueId: String
    ): CardEntity? {
        val dbModel = try {
            val globalCampaignState = cardPayload.globalCampaignState
            val cardData = cardPayload.campaignPayload
            val isEnabled = globalCampaignState.isEnabled
            val firstDelivered = globalCampaignState.firstDelivered
            val firstSeen = globalCampaignState.firstSeen
            // The show count stored for this card is the sum of the counts recorded under every
            // other card id.
            val sdkCount = sumOtherCounts(0, cardPayload, uniqueId)
            val campaignState = CampaignState(0, isEnabled, firstDelivered, firstSeen, sdkCount)

            val cardId = cardPayload.cardId
            // The status string is uppercased with Locale.ROOT so the match does not depend on the
            // device locale; a value with no matching CardStatus throws, and the method returns
            // null.
            val status = CardStatus.valueOf(cardData.getString("status").uppercase(Locale.ROOT))
            val category = cardData.optString("category", "")
            // updated_at is required; category defaults to an empty string and priority defaults
            // to 0.
            val lastUpdatedTime = cardData.getLong("updated_at")
            val campaignPayload = cardPayload.campaignPayload
            val isPinned = cardPayload.displayControl.isPin
            // The freshly built campaignState is passed as the fallback source for the delivered
            // and seen times.
            val deletionTime = computeExpiry(
                cardPayload.displayControl,
                cardPayload.globalCampaignState,campaignState
            )
            val priority = cardData.optInt("priority", 0)

            CardEntity(
                entityId = -1,
                cardId = cardId,
                status = status,
                category = category,
                lastUpdatedTime = lastUpdatedTime,
                campaignPayload = campaignPayload,
                isPinned = isPinned,
                campaignState = campaignState,
                deletionTime = deletionTime,
                isNewCard = true,
                isRead = false,
                priority = priority
            )

        } catch (e: Exception) {
            logger.log(1, e) { "$TAG cardDataToCardModel() : " }
            null
        }

        return dbModel
    }

    fun toCardTemplates(cardMetaList: List<CardMeta>):ArrayList<Card>{
        val cards = ArrayList<Card>()
        for(cardMeta in cardMetaList){
            val card = try{
                // template_data is required; if parseTemplate returns null, the card is dropped
                // just as it would be after an exception.
                val cardTemplate = parseTemplate(cardMeta.campaignPayload.getJSONObject("template_data"))
                if (cardTemplate == null) null else {
                    val cardPayload = CardPayload(cardMeta.isPinned, cardMeta.campaignState,cardMeta.deletionTime,
                        cardMeta.displayControl, cardMeta.metaData, cardMeta.isNewCard,
                        cardMeta.updatedTime, cardMeta.campaignPayload)
                    Card(cardMeta.entityId, cardMeta.cardId, cardMeta.category, cardTemplate,cardPayload)
                }
            }catch (e: Exception) {
                logger.log(1, e) { "$TAG cardTemplateFromMeta() : " }
                null
            }
            card ?: continue
            cards.add(card)
        }
        return cards
    }

    fun parseUserActivity(userActivityJson: JSONObject?): GlobalCampaignState {
        // Missing user activity gives empty show counts, false, and -1 for both timestamps.
        if (userActivityJson == null) return GlobalCampaignState(emptyMap(), false, -1, -1)
        val showCountJson = userActivityJson.optJSONObject("show_count")
        // An absent or empty show_count object gives an empty mutable map without going through
        // jsonToMap.
        val showCount = if (showCountJson == null || showCountJson.length() == 0) HashMap<String, Long>()
        else jsonToMap(showCountJson)
        val isClicked = userActivityJson.optBoolean("is_clicked", false)
        val firstSeen = userActivityJson.optLong("first_seen", -1)
        // Unlike first_seen, a missing first_delivered defaults to the current epoch seconds, so
        // the card counts as delivered now and not as unset.
        val firstDelivered =
            userActivityJson.optLong("first_delivered", DateUtils.nowInEpochSeconds())
        return GlobalCampaignState(showCount, isClicked, firstSeen, firstDelivered)

    }

    /**
     * If any value cannot be read as a long, the loop stops there: entries already read are kept,
     * the remaining keys are lost, and the failure is only logged.
     */
    private fun jsonToMap(json: JSONObject): Map<String, Long> {
        val map: MutableMap<String, Long> = HashMap(json.length())
        try {
            for (key in json.keys()) {
                map[key] = json.getLong(key)
            }
        } catch (e: Exception) {
            logger.log(1, e) { "$TAG jsonToMap() : " }
        }
        return map
    }

    // template json to je1
    fun parseTemplate(templateJson: JSONObject): je1? {
        // The container parser is created before the try so that its logger and tag are available
        // to the catch block.
        val containerParser = ContainerParser(templateJson, logger)
       return  try {
                    // The type string is uppercased and must match a TemplateType name, or valueOf
                    // throws.
                    val type = TemplateType.valueOf(
                        templateJson.getString("type").uppercase(Locale.ROOT)
                    )
                    val containers = containerParser.parseContainers(
                        templateJson.getJSONArray("containers")
                    )
                    val kvPairs = JsonUtils.jsonToMap(templateJson.optJSONObject("kvPairs")).toMap()

                   je1(type, containers,kvPairs)
            } catch (e: Exception) {
                // Every failure gives null, which makes toCardTemplates skip the card.
                containerParser.logger.log(1, e) { "${containerParser.TAG} parseContainers() : " }
                null
            }

    }
}
