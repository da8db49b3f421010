/*
 * A semantics block that passes its receiver, with the "othersText" tag, to
 * SemanticsOutline.tagSemantics. SEMANTICS is the shared instance.
 */
package com.caldanix.android.lcs.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import unnamed.SemanticsOutline

class SemanticsConfigurator : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        SemanticsOutline.tagSemantics(receiver, "\$this\$semantics", receiver, "othersText", receiver)
    }

    companion object {
        val SEMANTICS = SemanticsConfigurator()
    }
}
