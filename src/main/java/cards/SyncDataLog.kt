/*
 * Lazy log-message supplier giving the fixed syncData() prefix text.
 */
package cards

class SyncDataLog(val cardsBL: CardsBL) : () -> String {
    override fun invoke(): String {
        return "CardsCore_2.1.0_CardsBL syncData() : "
    }
}
