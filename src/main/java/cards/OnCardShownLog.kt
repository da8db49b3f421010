/*
 * Lazy log-message supplier for onCardShown() that includes the card's string form.
 */
package cards

import model.Card

class OnCardShownLog(val cardsBL: CardsBL, val card: Card) : () -> String {
    override fun invoke(): String {
        return "CardsCore_2.1.0_CardsBL onCardShown() : Card ${card}"
    }
}
