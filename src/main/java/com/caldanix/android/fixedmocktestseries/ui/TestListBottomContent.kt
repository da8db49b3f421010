/*
 * Scaffold body that requests page 1 and then draws the test list and status sections, using the
 * view model stored on the activity.
 */
package com.caldanix.android.fixedmocktestseries.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.caldanix.android.fixedmocktestseries.domain.model.PageCount

class TestListBottomContent(
    val activity: FixedMockTestListActivity,
    val showState: MutableState<Boolean>,
) : (PaddingValues, Composer, Int) -> Unit {
    override fun invoke(paddingValues: PaddingValues, composer: Composer, n: Int) {
        if (n and 0x51 == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Runs on each composition that is not skipped, so every recomposition of this body asks
        // the view model for page 1 again.
        activity.viewModel.fetchTests(PageCount(1))
        activity.TestListSection(activity.viewModel, 1, showState, composer, 4536)
        activity.StatusSection(activity.viewModel, composer, 72)
    }
}
