/*
 * Records a received link string in shared state. Only when that string is non-empty does it reset
 * the UI target to the empty null target and run the update callback, whose returned Job is
 * ignored.
 */
package com.caldanix.android.lcs.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Job
import app.comment2.CommentUpdateTarget

class SortLinkHandler(
    val sortLinkUrlState: MutableState<String>,
    val onSortLinkSet: () -> Job,
    val uiState: MutableState<CommentUpdateTarget?>
) : Function1<String, Unit> {
    override fun invoke(sortLinkUrl: String) {
        sortLinkUrlState.value = sortLinkUrl
        if (sortLinkUrlState.value.isNotEmpty()) {
            uiState.value = CommentUpdateTarget.NullTarget.EMPTY
            onSortLinkSet()
        }
    }
}
