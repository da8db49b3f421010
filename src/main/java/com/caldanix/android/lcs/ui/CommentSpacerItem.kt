/*
 * Renders one lazy-list item that is only a spacer 6 dp tall, built on the given modifier.
 */
package com.caldanix.android.lcs.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class CommentSpacerItem(private val modifier: Modifier.Companion) {
    @Composable
    operator fun invoke(scope: LazyItemScope, composer: Composer, flags: Int) {
        Spacer(modifier.height(6.dp))
    }
}
