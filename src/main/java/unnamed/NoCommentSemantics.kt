/*
 * Semantics block that tags a node "NoCommentDescription"; CommentPrompt's description text uses
 * it.
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

internal object NoCommentSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        with(semantics) {
            testTag = "NoCommentDescription"
        }
    }
}
