/*
 * Log-message supplier that always returns the fixed onAppBackground prefix string.
 */
package app.cards3

internal class OnAppBackgroundMessage(private val controller: CardController) : () -> String {
    override fun invoke(): String {
        return "CardsCore_2.1.0_CardController onAppBackground() : "
    }
}
