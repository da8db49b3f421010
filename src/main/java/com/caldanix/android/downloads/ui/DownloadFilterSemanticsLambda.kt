/*
 * Tags the downloads filter node with a fixed test tag so UI tests can find it.
 */
package com.caldanix.android.downloads.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

object DownloadFilterSemanticsLambda : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.testTag = "mbsl_download_filter"
    }
}
