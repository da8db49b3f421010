/*
 * Log-message supplier that always returns the fixed onAppOpen prefix string.
 */
package app.cards3

internal class OnAppOpenMessage(private val controller: CardController) : () -> String {
    override fun invoke(): String {
        return "CardsCore_2.1.0_CardController onAppOpen() : "
    }
}
