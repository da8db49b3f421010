/*
 * Semantics block that gives a node the test tag "commentButton"; CommentPrompt's outlined button
 * uses it.
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

internal object CommentButtonSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        with(semantics) {
            testTag = "commentButton"
        }
    }
}
