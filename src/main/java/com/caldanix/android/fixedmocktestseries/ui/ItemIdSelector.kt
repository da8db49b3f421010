/*
 * Returns each FixedMockTestItem's mappingId and ignores the index argument it receives.
 */
package com.caldanix.android.fixedmocktestseries.ui

import app.mocktest.model.FixedMockTestItem

object ItemIdSelector : (Int, FixedMockTestItem) -> Any? {

    override fun invoke(index: Int, item: FixedMockTestItem) = item.mappingId
}
