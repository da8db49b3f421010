package com.caldanix.android.lcs.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class WelcomeUserItem(
    private val isFirstSheetVisible: MutableState<Boolean>,
    private val isFirstSheetVisibleFlag: MutableState<Boolean>,
    private val feedCommentViewModel: FeedCommentViewModel
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        item: LazyItemScope, composer: Composer, changed: Int
    ) {
        // Skips when the composer allows it and nothing has changed.
        if ((changed and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else if (this.isFirstSheetVisible.value) {
            this.isFirstSheetVisibleFlag.value = false
            val userName = this.feedCommentViewModel.prefManager.userName
            WelcomeUserText(
                userName,
                Modifier.padding(
                    start = 72.dp,
                    top = 12.dp,
                    end = 16.dp
                ),
                composer,
                0
            )

        }
    }


}
