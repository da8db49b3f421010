/*
 * Callback that stores the chosen index in the shared tab index state.
 */
package com.caldanix.android.notification.ui

import androidx.compose.runtime.MutableState

class SetSelectedTab(
    val tabIndex: MutableState<Int>
) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        tabIndex.value = index
    }
}
