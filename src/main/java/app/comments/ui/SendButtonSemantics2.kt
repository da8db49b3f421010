/*
 * A semantics block that sets the test tag "sendButton" on the element it is applied to.
 */
package app.comments.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

object SendButtonSemantics2 : (SemanticsPropertyReceiver) -> Unit {
    override operator fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.testTag = "sendButton"
    }
}
