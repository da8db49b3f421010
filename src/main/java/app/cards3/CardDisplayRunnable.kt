/*
 * Runnable that, when run, persists a card's state through CardsBL.updateCardState2 for the
 * controller's instance.
 */
package app.cards3

import android.content.Context
import cards.CardsBL
import cards.model.Card

internal class CardDisplayRunnable(
    private val controller: CardController,
    private val context: Context,
    private val card: Card
) : Runnable {
    override fun run() {
        CardsBL(controller.instance).updateCardState2(context, card)
    }
}
