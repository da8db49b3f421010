package com.caldanix.android.downloads.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import unnamed.AudioAttributesBundleCreator

object DownloadFilterSemanticsLambda : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Applies the fixed tag "mbsl_download_filter" to this semantics receiver.
        AudioAttributesBundleCreator.applySemantics(
            receiver,
            "\$this\$semantics",
            receiver,
            "mbsl_download_filter",
            receiver
        )
    }
}
