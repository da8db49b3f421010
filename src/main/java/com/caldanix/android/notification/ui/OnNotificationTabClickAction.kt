package com.caldanix.android.notification.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The first tab's click: selects tab 0 and scrolls the pager to it; nothing when already there. */
class OnNotificationTabClickAction(
    val tabIndex: MutableState<Int>,
    val controller: PagerState,
    val scope: CoroutineScope
) : Function0<Unit> {
    override fun invoke() {
        if (tabIndex.value != 0) {
            scope.launch {
                tabIndex.value = 0
                controller.scrollToPage(tabIndex.value, 0.0f)
            }
        }
    }
}
