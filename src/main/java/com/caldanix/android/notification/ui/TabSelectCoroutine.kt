/*
 * Coroutine body that first selects index 1 and then jumps the pager to that page with zero
 * offset. scrollToPage moves without animation and suspends until the jump is done.
 */
package com.caldanix.android.notification.ui

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState

class TabSelectCoroutine(
    val stage: PagerState,
    val tabIndex: MutableState<Int>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        tabIndex.value = 1
        stage.scrollToPage(tabIndex.value, 0.0f)
    }
}
