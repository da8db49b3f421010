/*
 * Resets the shared pinned-comment state to null, clearing the current selection.
 */
package com.caldanix.android.lcs.ui

import androidx.compose.runtime.MutableState
import app.comment2.CommentUpdateTarget

internal fun clearPinnedComment(pinnedState: MutableState<CommentUpdateTarget?>) {
    pinnedState.value = null
}
