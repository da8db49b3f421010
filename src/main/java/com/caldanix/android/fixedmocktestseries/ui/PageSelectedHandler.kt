/*
 * Selects in the view model the entry id of each TestEntry it receives.
 */
package com.caldanix.android.fixedmocktestseries.ui

import testentry.TestEntry

class PageSelectedHandler(
    val viewModel: FixedMockTestViewModel,
) : (TestEntry) -> Unit {
    override fun invoke(page: TestEntry) {
        viewModel.select(page.entryId())
    }
}
