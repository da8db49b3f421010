/*
 * An Observer whose behaviour depends on kind. Kind 0 casts target to CategoryFragment and the
 * value to CardData, then updates that fragment's views. Any other kind casts target to a
 * one-argument function and passes the value straight to it.
 */
package app.cards2

import android.view.View
import androidx.lifecycle.Observer
import cardmodels.CardData
import logging.AppLogger

class ChangeObserver(val target: Any?, val kind: Int) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as CategoryFragment
                // A null value is ignored without logging.
                val cardData = t as CardData?
                if (cardData != null) {
                    AppLogger.log(
                        fragment.sdkInstance.logger, 0, null, null,
                        CategoryFragment.CardsChangedLambda(fragment, cardData), 7
                    )
                    val cards = cardData.cards
                    try {
                        // Changes that arrive before the fragment's view exists are dropped.
                        if (fragment.isViewCreated) {
                            if (cards.isEmpty()) {
                                AppLogger.log(fragment.sdkInstance.logger, 0, null, null, NoCardsLambda(fragment), 7)
                                // An empty card list switches the fragment to its no-cards view.
                                fragment.showNoCardsView()
                            } else {
                                AppLogger.log(fragment.sdkInstance.logger, 0, null, null, ShowCardsLambda(fragment), 7)
                                fragment.noCardsView?.visibility = View.GONE
                                fragment.cardsView?.visibility = View.VISIBLE
                                // The adapter gets a mutable copy of the cards and then redraws
                                // every row; if there is no adapter, only the visibility changes
                                // apply.
                                fragment.cardsAdapter?.let { adapter ->
                                    adapter.cardList = cards.toMutableList()
                                    adapter.notifyDataSetChanged()
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        // Any Throwable thrown during the view update is logged at error level
                        // instead of being passed back to the caller of onChanged.
                        AppLogger.log(fragment.sdkInstance.logger, 1, e, null, CardsUpdateErrorLambda(fragment), 4)
                    }
                }
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val function1 = target as Function1<Any?, Any?>
                // If target is not a Function1, the cast above throws ClassCastException.
                function1.invoke(t)
            }
        }
    }
}
