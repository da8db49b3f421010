/*
 * Log-message supplier that always returns the fixed deleteCard prefix string.
 */
package app.cards3

internal class DeleteCardMessage(private val helper: CardHelperInternal) : () -> String {
    override fun invoke(): String {
        return "CardsCore_2.1.0_CardHelperInternal deleteCard() : "
    }
}
