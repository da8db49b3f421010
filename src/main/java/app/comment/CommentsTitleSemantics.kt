/*
 * A semantics block that marks a node as a heading and gives it the fixed content description
 * "commentsTitle".
 */
package app.comment

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading

object CommentsTitleSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.heading()
        receiver.contentDescription = "commentsTitle"
    }
}
