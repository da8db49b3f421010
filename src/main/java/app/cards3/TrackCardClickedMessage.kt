/*
 * Log-message supplier returning the fixed trackCardClicked prefix; constructing it reads
 * CardClickHandler.helper.
 */
package app.cards3

import cards2.CardClickHandler

public class TrackCardClickedMessage : () -> String {
    private val helper: CardHelperInternal = CardClickHandler.helper

    override fun invoke(): String {
        return "CardsCore_2.1.0_CardHelperInternal trackCardClicked() : "
    }
}
