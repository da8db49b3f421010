/*
 * Callback that writes the chosen index into the promotional tab state, which recomposes every
 * reader of it.
 */
package com.caldanix.android.notification.ui

import androidx.compose.runtime.MutableState

class SetSelectedPromoTab(
    val tabIndex: MutableState<Int>
) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        tabIndex.value = index
    }
}
