/*
 * Semantics block that tags a node "noReactionDescription"; ReactionsEmptyState's second line of
 * text uses it.
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

internal object NoReactionDescriptionSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        with(semantics) {
            testTag = "noReactionDescription"
        }
    }
}
