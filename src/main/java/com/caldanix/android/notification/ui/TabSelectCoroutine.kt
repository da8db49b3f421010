package com.caldanix.android.notification.ui

import coroutines.CoroutineScope
import carousel.NotificationCountRepository
import androidx.compose.runtime.MutableState

class TabSelectCoroutine(
    val stage: NotificationCountRepository,
    val tabIndex: MutableState<Int>
) : suspend (CoroutineScope) -> Unit {
    /**
     * Sets the selected index before scrolling, so scrollTo receives 1 with a zero offset.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        tabIndex.value = 1
        stage.scrollTo(tabIndex.value, 0.0f)
    }
}
