/*
 * A semantics block that tags a node for UI tests.
 */
package com.caldanix.android.lcs.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

// Gives the pinned comment title its test tag
class SemanticsLambda : Function1<SemanticsPropertyReceiver,Unit>{
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.testTag = "pinnedCommentTitle"
    }

    /**
     * A single shared instance is reused, since the lambda holds no state.
     */
    companion object {
        @JvmField
        val INSTANCE = SemanticsLambda()
    }
}
