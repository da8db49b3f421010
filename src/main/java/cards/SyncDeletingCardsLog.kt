/*
 * Lazy log-message supplier listing the card ids being deleted, rendered by the set's toString,
 * e.g. "[a, b]".
 */
package cards

class SyncDeletingCardsLog(val repository: CardRepository, val cardIds: Set<String>) : () -> String {
    override fun invoke(): String {
        return "CardsCore_2.1.0_CardRepository syncDeletedCards() : Deleting cards: ${cardIds}"
    }
}
