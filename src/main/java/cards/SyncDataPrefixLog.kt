/*
 * Lazy log-message supplier giving the same fixed syncData() prefix text.
 */
package cards

class SyncDataPrefixLog(val cardsBL: CardsBL) : () -> String {
    override fun invoke(): String {
        return "CardsCore_2.1.0_CardsBL syncData() : "
    }
}
