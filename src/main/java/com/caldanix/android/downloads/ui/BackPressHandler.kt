/*
 * Adapts an OnBackPressedDispatcher into a no-argument callback that triggers back handling when
 * invoked.
 */
package com.caldanix.android.downloads.ui

import androidx.activity.OnBackPressedDispatcher

class BackPressHandler(
    private val dispatcher: OnBackPressedDispatcher,
) : () -> Unit {
    override fun invoke() {
        dispatcher.onBackPressed()
    }
}
