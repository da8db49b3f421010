/*
 * Lazy log-message supplier giving the same fixed onLogout() prefix text.
 */
package cards

class OnLogoutPrefixLog(val cardsBL: CardsBL) : () -> String {
    override fun invoke(): String {
        return "CardsCore_2.1.0_CardsBL onLogout() : "
    }
}
