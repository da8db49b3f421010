/*
 * Lazy log-message supplier giving the fixed syncDeletedCards() prefix text.
 */
package cards

class SyncDeletedPrefixLog(val repository: CardRepository) : () -> String {
    override fun invoke(): String {
        return "CardsCore_2.1.0_CardRepository syncDeletedCards() : "
    }
}
