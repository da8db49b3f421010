package com.caldanix.android.fixedmocktestseries.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

class IntStateSetter(
    val state: MutableState<Int>
) : Function1<IntSize, Unit> {
    override fun invoke(size: IntSize) {
        // The height, the lower 32 bits of the packed size value
        val i = size.height
        // For example, (100L shl 32) or 200L stores 200. A lower half above Int.MAX_VALUE becomes
        // negative.
        state.value = i
    }
}
