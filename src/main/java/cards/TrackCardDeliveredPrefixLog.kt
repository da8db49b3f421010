/*
 * Lazy log-message supplier giving the same fixed trackCardDelivered() prefix text.
 */
package cards

class TrackCardDeliveredPrefixLog(val cardsBL: CardsBL) : () -> String {
    override fun invoke(): String {
        return "CardsCore_2.1.0_CardsBL trackCardDelivered() : "
    }
}
