package com.caldanix.android.lcs.ui

import androidx.compose.runtime.MutableState
import app.comment2.CommentUpdateTarget
import kotlinx.coroutines.Job

// Stores the generated link and, when it is not empty, opens the NullTarget action
class SortLinkUrlLambda(
    val linkState: MutableState<String>,
    val onDone: () -> Job,
    val actionState: MutableState<CommentUpdateTarget?>
) :  (String) -> Unit{
    override fun invoke(sortLinkUrl: String) {
        // The link is stored even when empty.
        linkState.value = sortLinkUrl
        // An empty result raises no action and leaves the cached link empty. The next NullTarget
        // then builds the link again.
        if (linkState.value.length > 0) {
            actionState.value = CommentUpdateTarget.NullTarget.EMPTY
            onDone()
        }
    }
}
