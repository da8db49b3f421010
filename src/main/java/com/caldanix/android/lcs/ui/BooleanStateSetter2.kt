package com.caldanix.android.lcs.ui

import androidx.compose.runtime.MutableState

/**
 * Writes the given value into [booleanState].
 */
class BooleanStateSetter2(
    private val booleanState: MutableState<Boolean>,
) : (Boolean) -> Unit {

    /**
     * Lets a MutableState be passed where a (Boolean) -> Unit callback is expected.
     */
    override fun invoke(value: Boolean) {
        booleanState.value = value
    }
}
