package com.caldanix.android.lcs.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class FlagResetCoroutine(
    private val viewModel: FeedCommentViewModel,
    private val flagState: MutableState<Boolean>
) {
    /**
     * Holds the flag true for one second, then clears it and sets hasMore to false. If cancelled
     * during the delay, the flag stays true.
     */
    suspend fun run() {
        flagState.value = true
        delay(1000L)
        flagState.value = false
        viewModel.hasMore = false
    }
}
