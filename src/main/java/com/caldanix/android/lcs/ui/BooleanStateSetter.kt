/*
 * Writes each received Boolean unchanged into the wrapped MutableState, serving as a Boolean
 * callback.
 */
package com.caldanix.android.lcs.ui

import androidx.compose.runtime.MutableState

class BooleanStateSetter(
    private val flagState: MutableState<Boolean>
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        flagState.value = value
    }
}
