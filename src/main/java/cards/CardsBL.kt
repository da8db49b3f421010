/*
 * Forwards a card's campaign state and enabled flag to the delivery handler for this SDK instance,
 * logging rather than propagating any failure.
 */
package cards

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import model.Card
import app.cards3.CardsInstanceRegistry

class CardsBL(val sdkInstance: SdkInstance) {

    /**
     * Reads cardId plus payload state, enabled flag and last-updated value, then hands them to the
     * registry's delivery handler; any Throwable is logged and swallowed, so callers never see a
     * failure.
     */
    internal fun updateCardState(context: Context, card: Card) {
        try {
            sdkInstance.logger.log { "CardsCore_2.1.0_CardsBL updateCardState() : $card" }

            val payload = card.payload

            CardsInstanceRegistry.getDeliveryHandler(context, sdkInstance)
                .updateCampaignState(
                    card.cardId,
                    payload.campaignState,
                    payload.isEnabled,
                    payload.lastUpdated
                )
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) { "CardsCore_2.1.0_CardsBL updateCardState() : " }
        }
    }
}
