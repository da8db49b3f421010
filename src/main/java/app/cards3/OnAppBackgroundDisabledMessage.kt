/*
 * Log-message supplier returning fixed onAppBackground text reporting the SDK as disabled.
 */
package app.cards3

internal class OnAppBackgroundDisabledMessage(private val controller: CardController) : () -> String {
    override fun invoke(): String {
        return "CardsCore_2.1.0_CardController onAppBackground() : SDK disabled."
    }
}
