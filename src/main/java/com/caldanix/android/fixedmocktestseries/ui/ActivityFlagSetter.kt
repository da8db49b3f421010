/*
 * Marks the activity as having received an entry; the passed entry itself is never read.
 */
package com.caldanix.android.fixedmocktestseries.ui

import testentry.TestEntry

class ActivityFlagSetter(
    val activity: FixedMockTestListActivity,
) : (TestEntry) -> Unit {
    override fun invoke(it: TestEntry) {
        activity.entryReceived = true
    }
}
