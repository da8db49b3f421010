/*
 * Click handler that launches AnimateScrollCoroutine in the given scope to move the pager to its
 * index. When that page is already current, it launches nothing.
 */
package app.solralix

import app.coroutines.Builders
import app.coroutines.CoroutineScope
import app.pager.PagerState

class ScrollIntoViewLambda(
    private val index: Int,
    private val pagerState: PagerState,
    private val scope: CoroutineScope
) : Function0<Unit> {

    override fun invoke() {
        if (pagerState.currentPage != index) {
            Builders.launch(
                scope,
                null,
                null,
                AnimateScrollCoroutine(pagerState, index),
                3
            )
        }
    }
}
