/*
 * Log-message supplier that always returns the fixed syncStatsIfRequired prefix string.
 */
package app.cards3

internal class SyncStatsMessage(private val controller: CardController) : () -> String {
    override fun invoke(): String {
        return "CardsCore_2.1.0_CardController syncStatsIfRequired() : "
    }
}
