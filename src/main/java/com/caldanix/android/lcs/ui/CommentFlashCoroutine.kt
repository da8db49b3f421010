/*
 * Turns the highlight state on for one second, then off, and afterwards sets the view model's
 * hasMore flag to false.
 */
package com.caldanix.android.lcs.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun commentFlashCoroutine(
    viewModel: FeedCommentViewModel,
    highlightState: MutableState<Boolean>
) {
    highlightState.value = true
    delay(1000)
    highlightState.value = false
    viewModel.hasMore = false
}
