/*
 * Semantics block that tags a node "noReaction"; the "No Reactions" heading in ReactionsEmptyState
 * uses it.
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

internal object NoReactionSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        with(semantics) {
            testTag = "noReaction"
        }
    }
}
