/*
 * Lazy log-message supplier giving the same fixed clearData() prefix text.
 */
package cards

class ClearDataPrefixLog(val cardsBL: CardsBL) : () -> String {
    override fun invoke(): String {
        return "CardsCore_2.1.0_CardsBL clearData() : "
    }
}
