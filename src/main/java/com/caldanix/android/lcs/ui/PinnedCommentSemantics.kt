/*
 * Sets a fixed accessibility content description on any node it is applied to as a semantics
 * block.
 */
package com.caldanix.android.lcs.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

object PinnedCommentSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = "pinnedCommentTitleDecs"
    }
}
