/*
 * Lazy log-message supplier giving the fixed clearData() prefix text.
 */
package cards

class ClearDataLog(val cardsBL: CardsBL) : () -> String {
    override fun invoke(): String {
        return "CardsCore_2.1.0_CardsBL clearData() : "
    }
}
