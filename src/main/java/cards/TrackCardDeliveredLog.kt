/*
 * Lazy log-message supplier giving the fixed trackCardDelivered() prefix text.
 */
package cards

class TrackCardDeliveredLog(val cardsBL: CardsBL) : () -> String {
    override fun invoke(): String {
        return "CardsCore_2.1.0_CardsBL trackCardDelivered() : "
    }
}
