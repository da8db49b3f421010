/*
 * Log-message supplier returning the fixed onInboxOpen prefix; constructing it reads
 * CardClickHandler.helper.
 */
package app.cards3

import cards2.CardClickHandler

internal class OnInboxOpenMessage : () -> String {
    private val helper: CardHelperInternal = CardClickHandler.helper

    override fun invoke(): String {
        return "CardsCore_2.1.0_CardHelperInternal onInboxOpen() : "
    }
}
