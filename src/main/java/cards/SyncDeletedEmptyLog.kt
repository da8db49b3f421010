/*
 * Lazy log-message supplier reporting that syncDeletedCards() has nothing to delete.
 */
package cards

class SyncDeletedEmptyLog(val repository: CardRepository) : () -> String {
    override fun invoke(): String {
        return "CardsCore_2.1.0_CardRepository syncDeletedCards() : No cards to delete."
    }
}
