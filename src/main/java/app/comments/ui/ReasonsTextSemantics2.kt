/*
 * A reusable semantics block that sets the test tag "reasonsText" on the node it is applied to;
 * the companion instance shares one object.
 */
package app.comments.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

// Semantics block that tags the reasons text
class ReasonsTextSemantics2 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(it: SemanticsPropertyReceiver) {
        it.testTag = "reasonsText"
    }

    companion object {
        val instance = ReasonsTextSemantics2()
    }
}
