/*
 * Lazy-list item that, while isFirstSheetVisible is true, shows WelcomeUserText with the user's
 * first name from the view model's preferences and sets isFirstSheetVisibleFlag to false.
 */
package com.caldanix.android.lcs.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class WelcomeUserItem(
    private val isFirstSheetVisible: MutableState<Boolean>,
    private val isFirstSheetVisibleFlag: MutableState<Boolean>,
    private val feedCommentViewModel: FeedCommentViewModel
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        if (this.isFirstSheetVisible.value) {
            // The flag is written during composition, so it is cleared on every composition in
            // which the sheet is visible, before the text is shown.
            this.isFirstSheetVisibleFlag.value = false
            val userName = this.feedCommentViewModel.prefManager.userFirstName.orEmpty()
            WelcomeUserText(
                userName,
                Modifier.padding(
                    start = 72.dp,
                    top = 12.dp,
                    end = 16.dp
                )
            )

        }
    }


}
