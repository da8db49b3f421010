/*
 * Suspend lambda that animates the pager to its fixed page index with a page offset of 0f.
 */
package app.solralix

import app.coroutines.CoroutineScope
import app.pager.PagerState

class AnimateScrollCoroutine(private val pagerState: PagerState, private val index: Int) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		pagerState.animateScrollToPage(index, 0f)
	}
}
