/*
 * Log-message supplier returning the fixed fetchCardsFromServer text reporting a disabled account
 * or SDK.
 */
package app.cards3

internal class FetchCardsDisabledMessage(private val controller: CardController) : () -> String {
    override fun invoke(): String {
        return "CardsCore_2.1.0_CardController fetchCardsFromServer() : Account or SDK Disabled."
    }
}
