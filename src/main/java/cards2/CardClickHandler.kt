/*
 * Tracks a card click and updates the card's state. It records a click event carrying the card's
 * category and, when present, the widget id. It then flags the card's payload as clicked and no
 * longer new, and queues a job that updates the campaign state. If no default SDK instance exists
 * it does nothing, and any exception is logged through that instance's logger.
 */
package cards2

import android.content.Context
import app.cards3.CardDisplayRunnable
import app.cards3.CardHelperInternal
import app.cards3.CardsInstanceRegistry
import app.cards3.TrackCardClickedMessage
import app.cards3.addCardCategory
import app.state.EventProperties
import fs.Card
import com.moengage.core.internal.executor.Job
import logging.AppLogger
import rs.TrackEventTask
import com.moengage.core.internal.SdkInstanceManager

class CardClickHandler {
	companion object {

		val helper = CardHelperInternal()

		fun onCardClicked(context: Context, card: Card, widget: Int) {
			// This return happens before the try block, so the catch can rely on instance being
			// non-null.
			val instance = SdkInstanceManager.defaultInstance ?: return
			try {
				val eventProperties = EventProperties()
				addCardCategory(card, eventProperties)
				// A widget value of -1 means no widget, and then moe_widget_id is not added.
				if (widget != -1) {
					eventProperties.addAttribute(widget, "moe_widget_id")
				}
				val manager = SdkInstanceManager.getInstance(instance.instanceMeta.instanceId)
				// If no manager is registered for the instance id, the event is not tracked, but
				// the payload flags and state job below still run.
				if (manager != null) {
					manager.taskHandler.submit(
						Job(
							"TRACK_EVENT",
							false,
							TrackEventTask(context, eventProperties, manager, "MOE_CARD_CLICKED")
						)
					)
				}
				val payload = card.payload
				// The flags are set before the state job is queued.
				payload.clickState.isClicked = true
				payload.isNew = false
				val controller = CardsInstanceRegistry.getController(instance)
				controller.instance.taskHandler.execute(
					Job(
						"CARDS_UPDATE_CAMPAIGN_STATE_TASK",
						false,
						CardDisplayRunnable(controller, context, card)
					)
				)
			} catch (e: Exception) {
				// the trailing 4 leaves the fourth argument at its default
				AppLogger.log(instance.logger, 1, e, null, TrackCardClickedMessage(), 4)
			}
		}
	}
}
