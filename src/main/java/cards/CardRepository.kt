/*
 * Keeps locally stored cards in step with the server and serves them to the UI, exposing both
 * repository interfaces by delegation and adding the sync logic on top. syncCards2 pulls the card
 * list, applies removals and categories, and merges fetched payloads through
 * compareAndUpdateStorage, which queues newly seen card ids in the registry storage for this
 * sdkInstance. syncCardStats and syncDeletedCards first persist those in-memory id sets, then
 * upload stats or deletions and clear the local records only on a ResultSuccess. syncCards2,
 * syncCardStats, syncDeletedCards and cardsByCategory2 stop early when isModuleEnabled2 is false,
 * syncCards2 by throwing.
 */
package cards

import app.cards.CardIdsRequest
import app.cards.CardListRequest
import app.cards.PayloadRequest
import app.cards3.CardsInstanceRegistry
import app.cards4.CardEntity
import app.cards4.CardMeta
import app.cards4.CardPayload
import campaign.CampaignState
import campaign.CardStatus
import cards.core.CardsRepository
import cards.core.RemoteRepository
import cards.db.CardRemoteSource
import cards.db.LocalRepository
import com.moengage.cards.core.internal.model.SyncData
import com.moengage.core.internal.exception.NetworkRequestDisabledException
import com.moengage.core.internal.model.ResultSuccess
import com.moengage.core.internal.model.SdkInstance
import core.utils.DateUtils
import core.utils.SdkUtils
import org.json.JSONArray
import org.json.JSONObject
import result.NetworkFailure
import sync.SyncType
import java.util.Locale
import kotlin.math.min

class CardRepository(
    private val remoteRepository: CardsRepository,
    private val localRepository: CardRemoteSource,
    private val sdkInstance: SdkInstance,
) : RemoteRepository by remoteRepository, LocalRepository by localRepository {

    fun syncCardStats() {
        val newIds = CardsInstanceRegistry.getStorage(sdkInstance).newCardIds
        // Stored before the clear below so ids queued by compareAndUpdateStorage are kept; the
        // clear runs even when the module turns out to be disabled.
        if (newIds.isNotEmpty()) saveNewCardIds(newIds)
        CardsInstanceRegistry.getStorage(sdkInstance).newCardIds.clear()

        sdkInstance.logger.log { "CardsCore_2.1.0_CardRepository syncCardStats() : Will sync stats now" }

        if (!isModuleEnabled2()) return

        val ids = localRepository.getAllCardIds()
        sdkInstance.logger.log { "CardsCore_2.1.0_CardRepository syncCardStats() : Will sync stats for ids: $ids" }
        if (ids.isEmpty()) return

        val statsArray = JSONArray().apply {
            ids.forEach { id ->
                val card = getCard(id) ?: return@forEach
                put(
                    JSONObject().apply {
                        put("card_id", card.cardId)
                        val c = card.campaignState
                        // Only positive counts and times and a true click flag are sent; a card
                        // with showCount 0 and nothing else set becomes just {"card_id": id}.
                        if (c.showCount > 0) put("show_count", c.showCount)
                        if (c.isClicked == true) put("is_clicked", true)
                        if (c.firstDelivered > 0) put("first_delivered", c.firstDelivered)
                        if (c.firstSeen > 0) put("first_seen", c.firstSeen)
                    }
                )
            }
        }

        // ids is non-empty here, so this is reached only when every getCard lookup returned null.
        if (statsArray.length() == 0) {
            sdkInstance.logger.log { "CardsCore_2.1.0_CardRepository syncCardStats() : Not stats to sync" }
            return
        }

        val job = PayloadRequest(
            appInfo = localRepository.getAppInfo(),
            uniqueId = SdkUtils.getRequestId(),
            stats = statsArray,
        )
        // Stats are cleared and the sync time moved only on success, so after a failed send the
        // same stats go out on the next call.
        if (remoteRepository.sendStatsRequest(job) is ResultSuccess<*>) {
            clearCardStats()
            updateLastStatsSyncTime(DateUtils.currentEpochSeconds())
        }
    }

    fun syncDeletedCards() {
        // This persist-and-clear runs before the try block, so exceptions from it reach the caller
        // instead of being logged.
        saveDeletedCardIds(CardsInstanceRegistry.getStorage(sdkInstance).deletedCardIds)
        CardsInstanceRegistry.getStorage(sdkInstance).deletedCardIds.clear()

        try {
            sdkInstance.logger.log { "CardsCore_2.1.0_CardRepository syncDeletedCards() : Will sync deleted cards." }

            if (!isModuleEnabled2()) return

            val ids = localRepository.getDeletedCardIds()
            if (ids.isEmpty()) {
                sdkInstance.logger.log { "CardsCore_2.1.0_CardRepository syncDeletedCards() : No cards to delete." }
                return
            }

            sdkInstance.logger.log { "CardsCore_2.1.0_CardRepository syncDeletedCards() : Deleting cards: $ids" }
            val job = CardIdsRequest(
                appInfo = localRepository.getAppInfo(), deletedCards = ids, uniqueId = SdkUtils.getRequestId()
            )
            // On failure the stored deleted ids are kept and sent again on a later call.
            if (remoteRepository.sendDeleteRequest(job) is ResultSuccess<*>) {
                clearDeletedCards()
            }
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "CardsCore_2.1.0_CardRepository syncDeletedCards() : " }
        }
    }

    /**
     * Merges fetched payloads into storage: unknown ids are parsed as new cards, known ids are
     * rebuilt from the payload with local state merged in, and local cards missing from the fetch
     * are left untouched.
     */
    fun compareAndUpdateStorage(
        existing: MutableMap<String, CardEntity>,
        fetched: List<CardPayload>,
        cardListRequest: CardListRequest,
    ) {
        val parser = CardParser(sdkInstance.logger)

        // With nothing stored, every parsable payload is saved as new and the newCardIds queue is
        // not touched on this path.
        if (existing.isEmpty()) {
            saveCards(fetched.mapNotNullTo(ArrayList()) {
                parser.toCardEntity(it, cardListRequest.uniqueId)
            }, emptyList())
            return
        }

        val newSet = ArrayList<CardEntity>()
        val updatedSet = ArrayList<CardEntity>()

        for (payload in fetched) {
            val entity = existing[payload.cardId]
            if (entity == null) {
                parser.toCardEntity(payload, cardListRequest.uniqueId)?.let(newSet::add)
                continue
            }

            val state = entity.campaignState
            // The merged state keeps the local showCount and takes otherCounts from
            // CardParser.sumOtherCounts.
            val newCounts = CardParser.sumOtherCounts(state.showCount, payload, cardListRequest.uniqueId)
            // Click is sticky (global enabled or local clicked) and both first times take the
            // earlier value; local firstDelivered 1700 with global updatedTime 1650 gives 1650.
            val newCS = CampaignState(
                showCount = state.showCount,
                isClicked = payload.globalCampaignState.isEnabled || state.isClicked,
                firstDelivered = min(state.firstDelivered, payload.globalCampaignState.updatedTime),
                firstSeen = min(payload.globalCampaignState.lastShownTime, state.firstSeen),
                otherCounts = newCounts
            )

            val updatedEntity = CardEntity(
                entityId = entity.entityId,
                cardId = payload.cardId,
                status = CardStatus.valueOf(
                    payload.moEngagePayload.getString("status").uppercase(Locale.ROOT)
                ),
                category = payload.moEngagePayload.optString("category", ""),
                updatedTime = payload.moEngagePayload.getLong("updated_at"),
                moEngagePayload = payload.moEngagePayload,
                isPinned = if (newCS.isClicked == true) false else payload.displayControl.isPinEnabled,
                campaignState = newCS,
                expiryTime = CardParser.computeExpiry(payload.displayControl, payload.globalCampaignState, newCS),
                isNewCard = entity.isNewCard,
                isDeleted = entity.isDeleted,
                campaignPriority = payload.moEngagePayload.optInt("priority", 0)
            )

            // Removal mutates the caller's map, leaving only local cards that the fetch did not
            // contain.
            existing.remove(payload.cardId)
            updatedSet.add(updatedEntity)
        }

        // Queued here and persisted by the next syncCardStats call.
        newSet.forEach { CardsInstanceRegistry.getStorage(sdkInstance).newCardIds.add(it.cardId) }

        saveCards(newSet, updatedSet)
    }

    /**
     * Returns true when storage changed, false on network failure or when no sync was due; throws
     * NetworkRequestDisabledException when the module is disabled.
     */
    fun syncCards2(syncType: SyncType): Boolean {
        // Locks on the class object, so syncs from all repository instances run one at a time.
        synchronized(CardRepository::class.java) {
            if (!isModuleEnabled2()) throw NetworkRequestDisabledException("Account/SDK disabled.")

            sdkInstance.logger.log { "CardsCore_2.1.0_CardRepository syncCards() : Will try to sync cards, type: $syncType" }
            val currentEpochSeconds = DateUtils.currentEpochSeconds()
            sdkInstance.logger.log { "CardsCore_2.1.0_CardRepository syncCards() : Last Sync Time: ${getLastSyncTime()}" }
            sdkInstance.logger.log { "CardsCore_2.1.0_CardRepository syncCards() : Sync Interval: ${getSyncInterval()}" }
            val isSaveNewCardASync = CardsInstanceRegistry.getStorage(sdkInstance).hasSyncedInSession
            // Each sync type has its own interval; with last sync 1000 and interval 300, a sync
            // runs at 1301 but not at 1300 once a sync has happened in the session.
            val syncInterval = getSyncInterval().run {
                when (syncType) {
                    SyncType.API -> appOpen
                    SyncType.CARDS_APP_INBOX -> appInbox
                    SyncType.CARDS_PULL_TO_REFRESH -> pullToRefresh
                }
            }

            // Sync when the flag is unset or the interval for this sync type has elapsed.
            val shouldPerformSync = !isSaveNewCardASync || getLastSyncTime() + syncInterval < currentEpochSeconds

            var isContainerUpdated = false
            if (shouldPerformSync) {
                sdkInstance.logger.log { "CardsCore_2.1.0_CardRepository syncCards() : Syncing Cards." }
                val cardRequest = CardListRequest(
                    appInfo = localRepository.getAppInfo(),
                    uniqueId = SdkUtils.getRequestId(),
                    lastSyncedAt = getLastSyncTime(),
                    pendingCardIds = getPendingCardIds()
                )

                val result = remoteRepository.sendSyncRequest(cardRequest)
                // A network failure returns before anything is written, so the last sync time
                // stays put and the next call retries.
                if (result is NetworkFailure) {
                    return false
                }
                val cardResponse = (result as ResultSuccess<*>).a as SyncData
                // The same currentEpochSeconds is used for the attempt, the since-query and the
                // last sync time, keeping them equal.
                saveLastSyncAttempt(currentEpochSeconds)
                // A null value keeps the stored sync interval.
                cardResponse.b?.let(::saveSyncInterval)
                setNeedsSync(cardResponse.e)
                if (cardResponse.c.isNotEmpty()) {
                    cardResponse.c.forEach { removeCard(it) }
                    isContainerUpdated = true
                }
                saveCategories(cardResponse.a)
                // These ids are queued for syncDeletedCards to upload.
                getCardIdsSince(currentEpochSeconds).let { ids ->
                    if (ids.isNotEmpty()) CardsInstanceRegistry.getStorage(sdkInstance).deletedCardIds.addAll(ids)
                }
                updateLastSyncTime(currentEpochSeconds)
                // Copied into a mutable map because compareAndUpdateStorage removes entries from
                // it.
                val existing = localRepository.getCardMap().toMutableMap()
                // With no payloads, the result only reflects whether any card was removed above.
                if (cardResponse.d.isEmpty()) {
                    return isContainerUpdated
                }
                compareAndUpdateStorage(existing, cardResponse.d, cardRequest)
                return true
            } else {
                sdkInstance.logger.log { "CardsCore_2.1.0_CardRepository syncCards() : Sync not required." }
            }
        }
        // Reached when the interval check decided no sync was needed.
        return false
    }

    /**
     * Returns the first showable card for the category, or null when there is none or any step
     * throws.
     */
    fun getPinnedCardForCategory2(category: String): CardMeta? {
        return try {
            // "All" reads pinned cards; any other category reads its active cards.
            val cards = if (category == "All") localRepository.getPinnedCards()
            else localRepository.getActiveCardsByCategory(category)
            if (cards.isEmpty()) return null
            val metas = CardParser(sdkInstance.logger).toCardMetas(cards)
            val now = System.currentTimeMillis()
            val evaluator = Evaluator(sdkInstance.logger)
            // canShowCard2 gets wall-clock milliseconds, unlike the epoch seconds used by the sync
            // paths.
            metas.firstOrNull { evaluator.canShowCard2(it, now) }
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "CardsCore_2.1.0_CardRepository getPinnedCardForCategory() : " }
            null
        }
    }

    /**
     * Builds the display list: the pinned card, if any, at index 0, then the other showable cards
     * in storage order; any exception yields an empty list.
     */
    fun cardsByCategory2(category: String): List<CardMeta> {
        return try {
            sdkInstance.logger.log { "CardsCore_2.1.0_CardRepository cardsByCategory() : Fetching for category: $category" }
            if (!isModuleEnabled2()) return emptyList()

            val result = ArrayList<CardMeta>()
            val pinned = getPinnedCardForCategory2(category)
            pinned?.let(result::add)
            val all = if (category == "All") localRepository.getAllCards()
            else localRepository.getCardsByCategory(category)
            sdkInstance.logger.log { "CardsCore_2.1.0_CardRepository cardsByCategory() : Cards for category $all" }
            // Drops the pinned card so it does not appear twice; with no pinned card this
            // comparison is against null.
            val metas = all.filter { it.cardId != pinned?.cardId }
            sdkInstance.logger.log { "CardsCore_2.1.0_CardRepository cardsByCategory() : Filtered Cards: $metas" }
            val cardMetas = CardParser(sdkInstance.logger).toCardMetas(metas)
            val evaluator = Evaluator(sdkInstance.logger)
            val now = System.currentTimeMillis()
            // Non-pinned cards go through the same canShowCard2 check at one shared timestamp.
            result += cardMetas.filter { evaluator.canShowCard2(it, now) }
            return result
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "CardsCore_2.1.0_CardRepository cardsByCategory() : " }
            return emptyList()
        }
    }

    /**
     * True only when local sync, app, remote cards module and local cards flags are all on.
     */
    fun isModuleEnabled2(): Boolean {
        // && stops at the first false flag, so later flags are not read.
        val enable = localRepository.isSyncEnabled() && sdkInstance.remoteConfig.isAppEnabled &&
            sdkInstance.remoteConfig.moduleStatus.isCardsEnabled && localRepository.isCardsEnabled()
        sdkInstance.logger.log { "CardsCore_2.1.0_CardRepository isModuleEnabled() : isEnabled? $enable" }
        return enable
    }

}
