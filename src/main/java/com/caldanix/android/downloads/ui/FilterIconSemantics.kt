/*
 * A single shared semantics block that gives the filter button a fixed test tag for UI tests to
 * find.
 */
package com.caldanix.android.downloads.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

object FilterIconSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(properties: SemanticsPropertyReceiver) {
        properties.testTag = "iv_filter_icon"
    }
}
