/*
 * Semantics block that gives a node the test tag "commentEditedTime", so UI tests can locate it.
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

internal object CommentEditedTimeSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        with(semantics) {
            testTag = "commentEditedTime"
        }
    }
}
