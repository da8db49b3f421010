/*
 * Function object bound to a view model that triggers a fetch of the first page when invoked.
 */
package com.caldanix.android.fixedmocktestseries.ui

import com.caldanix.android.fixedmocktestseries.domain.model.PageCount

/**
 * Asks the view model for page 1.
 */
class LoadFirstPageAction(
    val viewModel: FixedMockTestViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.fetchTests(PageCount(1))
    }
}
