/*
 * Content for a lazy-list item that shows the comments loading indicator only while
 * visibilityState is true.
 */
package com.caldanix.android.lcs.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.comments.ui.CommentsLoadingIndicator

class ItemVisibilityContent(
    private val visibilityState: MutableState<Boolean>
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        // When the change flags match and the composer can skip, the group is skipped without
        // reading visibilityState.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else if (visibilityState.value) {
            CommentsLoadingIndicator.showLoading(composer, 0)
        }
    }
}
