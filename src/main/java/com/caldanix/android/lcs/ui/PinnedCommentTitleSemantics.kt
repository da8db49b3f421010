/*
 * Tags a semantics node as pinnedCommentTitle and exposes test tags as resource ids, which
 * requires the experimental Compose UI opt-in.
 */
package com.caldanix.android.lcs.ui

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId

@OptIn(ExperimentalComposeUiApi::class)
internal fun SemanticsPropertyReceiver.pinnedCommentTitle() {
    testTag = "pinnedCommentTitle"
    testTagsAsResourceId = true
}
