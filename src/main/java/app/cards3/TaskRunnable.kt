/*
 * A single Runnable type serves three unrelated jobs, chosen by id. Id 0 records a card
 * impression, id 1 tracks a card attribute, and any other id reports a finished campaign to a
 * listener. The three untyped fields are cast per branch, so callers must pass the receiver, the
 * second argument and the payload in the types that branch expects, or run throws
 * ClassCastException.
 */
package app.cards3

import android.content.Context
import app.state.EventProperties
import app.tracking.AttributeHandler
import attributes.AttributeFailureCallback
import attributes.AttributeResultCallback
import attributes.AttributeSuccessCallback
import attributes.AttributeTracker
import attributes.model.CardAttribute
import campaign.listener.CardListener
import campaign.model.Campaign
import campaign.update.PushEventHandler
import cards.CardsBL
import cards.OnCardShownLog
import cards.model.Card
import core.events.TrackEventTask
import com.moengage.core.internal.SdkInstanceManager
import com.moengage.core.internal.executor.Job
import core.utils.DateUtils
import logging.AppLogger

public class TaskRunnable(
    private val `$receiver`: Any,
    private val `$dispatchAttributes`: Any,
    private val `$id`: Int,
    private val `$this`: Any
) : Runnable {
    override fun run() {
        when (this.`$id`) {
            0 -> {
                val controller = this.`$receiver` as CardController
                val context = this.`$dispatchAttributes` as Context
                val card = this.`$this` as Card
                val instance = controller.instance
                val cardsBL = CardsBL(instance)
                AppLogger.log(instance.logger, 0, null, null, OnCardShownLog(cardsBL, card), 7)
                val storage = CardsInstanceRegistry.getStorage(instance)
                val shownCardIds = storage.onScreenShown
                // onScreenShown acts as a once-per-card guard. A card already in it is skipped
                // entirely, so repeated calls neither raise counts nor send another impression
                // until CardController.reset clears the set.
                if (!shownCardIds.contains(card.cardId)) {
                    val payload = card.payload
                    val state = payload.campaignState
                    state.localShowCount += 1L
                    state.totalShowCount += 1L
                    // first impression: remember when it was seen and start the expiry window
                    if (state.firstSeenTime == -1L) {
                        state.firstSeenTime = DateUtils.currentMillis()
                        val expireAfterSeen = payload.displayControl.expireAfterSeen
                        if (expireAfterSeen != -1L) {
                            // Example: firstSeenTime 1_000_000 with expireAfterSeen 60_000 gives
                            // deletionTime 1_060_000. An expireAfterSeen of -1 leaves deletionTime
                            // untouched.
                            payload.deletionTime = payload.campaignState.firstSeenTime + expireAfterSeen
                        }
                    }
                    val cardId = card.cardId
                    shownCardIds.add(cardId)
                    storage.displayedCards.add(cardId)
                    // Counts and times are changed on the card's payload first and persisted here,
                    // before the impression event is built and queued.
                    cardsBL.updateCardState2(context, card)
                    val properties = EventProperties()
                    CardEventProperties.addCardAttributes(card, properties)
                    // Marks the impression as non-interactive; the dismissal event built in
                    // CardHelperInternal does not set this property.
                    properties.isInteractive = false
                    val appId = instance.instanceMeta.instanceId
                    val sdkInstance = SdkInstanceManager.getSdkInstance(appId)
                    // The event goes through the instance looked up by id. With none registered,
                    // counts and sets are still updated but no impression is tracked.
                    if (sdkInstance != null) {
                        sdkInstance.taskHandler.execute(Job(
                            "TRACK_EVENT",
                            false,
                            TrackEventTask(context, properties, sdkInstance, "MOE_CARD_IMPRESSION")
                        ))
                    }
                }
            }
            1 -> {
                val handler = this.`$receiver` as AttributeHandler
                val context = this.`$dispatchAttributes` as Context
                val attribute = this.`$this` as CardAttribute
                val instance = handler.instance
                val tracker = AttributeTracker(instance)
                AppLogger.log(instance.logger, 4, null, AttributeResultCallback(attribute), AttributeSuccessCallback(tracker), 2)
                // An attribute whose name fails isValidName is only logged and never reaches
                // trackAttribute.
                if (!AttributeTracker.isValidName(attribute.name)) {
                    AppLogger.log(instance.logger, 2, null, null, AttributeFailureCallback(tracker), 6)
                } else {
                    tracker.trackAttribute(context, attribute)
                }
            }
            else -> {
                val handler = this.`$receiver` as PushEventHandler
                val listener = this.`$dispatchAttributes` as CardListener
                val data = this.`$this` as Campaign
                AppLogger.log(handler.sdkInstance.logger, 0, null, null, PushEventHandler.EventCompletedLog(handler), 7)
                // The completion is logged before the listener runs, and the campaign is passed on
                // as received.
                listener.onComplete(data)
            }
        }
    }
}
