/*
 * Log-message supplier returning the fixed getCardForCategory prefix; constructing it reads
 * CardClickHandler.helper.
 */
package app.cards3

import cards2.CardClickHandler

internal class GetCardForCategoryMessage : () -> String {
    private val helper: CardHelperInternal = CardClickHandler.helper

    override fun invoke(): String {
        return "CardsCore_2.1.0_CardHelperInternal getCardForCategory() : "
    }
}
