/*
 * Log-message supplier returning fixed syncStatsIfRequired text saying stats will not be synced
 * now.
 */
package app.cards3

internal class SyncStatsSkippedMessage(private val controller: CardController) : () -> String {
    override fun invoke(): String {
        return "CardsCore_2.1.0_CardController syncStatsIfRequired() : Will not sync stats now"
    }
}
