/*
 * Emits a LoadingIndicator as a lazy list item only while visibleState is true; reading the state
 * here makes the item recompose whenever it changes.
 */
package com.caldanix.android.lcs.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.components.LoadingIndicator

class LoadingIndicatorItem(
    private val visibleState: MutableState<Boolean>
) {

    @Composable
    fun LazyItemScope.Content() {
        if (visibleState.value) {
            LoadingIndicator()
        }
    }
}
