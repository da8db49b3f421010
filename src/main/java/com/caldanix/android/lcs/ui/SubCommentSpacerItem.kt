/*
 * Draws a spacer in a lazy list item. The passed modifier wraps a fixed 6dp height, so 4dp padding
 * on each side gives 14dp.
 */
package com.caldanix.android.lcs.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class SubCommentSpacerItem(
    private val padding: Modifier
) {
    @Composable
    fun LazyItemScope.Item() {
        Spacer(
            padding
                .height(6.dp)
        )
    }
}
