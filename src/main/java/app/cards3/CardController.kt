/*
 * Coordinates card work for one SDK instance. syncCards and deliverCards hand runnables to the
 * instance's task handler. reset and syncStats run on the calling thread, using the per-instance
 * repository and cache state taken from CardsInstanceRegistry. Both of those build a CardsBL only
 * for their log messages and catch every Throwable, so failures are logged instead of reaching the
 * caller.
 */
package app.cards3

import android.content.Context
import cards.CardsBL
import cards.ClearDataLog
import cards.ClearDataPrefixLog
import cards.SyncDataLog
import cards.SyncDataPrefixLog
import cards.listener.SyncCallback
import cards.sync.SyncType
import com.moengage.core.internal.model.SdkInstance
import app.dialog.BackgroundTaskRunnable
import app.dispatch3.SyncRunnable
import com.moengage.core.internal.executor.Job
import logging.AppLogger

class CardController(val instance: SdkInstance) {
    fun syncCards(context: Context, syncType: SyncType, callback: SyncCallback?) {
        AppLogger.log(instance.logger, 0, null, null, {
            "CardsCore_2.1.0_CardController syncCards() : Will attempt to sync cards, sync type: $syncType"
        }, 7)
        // The sync runs later as a job, and callback may be null; it is handed to SyncRunnable
        // unchanged.
        instance.taskHandler.submit(Job(
            "CARDS_SYNC_TASK",
            true,
            SyncRunnable(this, context, syncType, callback, 1)
        ))
    }

    fun reset(context: Context) {
        val cardsBL = CardsBL(instance)
        try {
            AppLogger.log(instance.logger, 0, null, null, ClearDataLog(cardsBL), 7)
            // The persisted store is cleared first. If that throws, the catch skips the three
            // in-memory clears below, so those collections keep their contents.
            CardsInstanceRegistry.getDeliveryHandler(context, instance).clearCardStore()
            val storage = CardsInstanceRegistry.getStorage(instance)
            storage.cardStats.clear()
            storage.displayedCards.clear()
            storage.onScreenShown.clear()
        } catch (e: Throwable) {
            AppLogger.log(instance.logger, 1, e, null, ClearDataPrefixLog(cardsBL), 4)
        }
    }

    fun syncStats(context: Context) {
        val cardsBL = CardsBL(instance)
        try {
            AppLogger.log(instance.logger, 0, null, null, SyncDataLog(cardsBL), 7)
            val delivery = CardsInstanceRegistry.getDeliveryHandler(context, instance)
            // Deleted cards are synced before stats, and a throw from the first call skips the
            // second.
            delivery.syncDeletedCards()
            delivery.syncCardStats()
        } catch (e: Throwable) {
            AppLogger.log(instance.logger, 1, e, null, SyncDataPrefixLog(cardsBL), 4)
        }
    }

    fun deliverCards(context: Context) {
        instance.taskHandler.execute(Job(
            "CARD_DELIVERY_TASK",
            true,
            BackgroundTaskRunnable(2, this, context)
        ))
    }
}
