package com.caldanix.android.notification.ui

import coroutines.CoroutineScope
import coroutines.launch
import carousel.NotificationCountRepository
import androidx.compose.runtime.MutableState

class OnTabClickAction(
    val tabIndex: MutableState<Int>,
    val controller: NotificationCountRepository,
    val scope: CoroutineScope
) : Function0<Unit> {
    override fun invoke() {
        // A click while tab 1 is already selected launches nothing, so no duplicate scroll runs.
        if (tabIndex.value != 1) {
            scope.launch(block = TabSelectCoroutine(controller, tabIndex))
        }
    }
}
