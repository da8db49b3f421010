/*
 * Click handler for the second tab: unless index 1 is already selected, it launches
 * TabSelectCoroutine in the given scope.
 */
package com.caldanix.android.notification.ui

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState

class OnTabClickAction(
    val tabIndex: MutableState<Int>,
    val controller: PagerState,
    val scope: CoroutineScope
) : Function0<Unit> {
    override fun invoke() {
        // A click while index 1 is already selected launches nothing, so repeated taps start no
        // extra scrolls.
        if (tabIndex.value != 1) {
            scope.launch(block = TabSelectCoroutine(controller, tabIndex))
        }
    }
}
