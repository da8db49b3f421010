/*
 * Semantics block that gives a node the test tag "userName" for lookups in UI tests.
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

internal object UserNameSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        with(p1) {
            testTag = "userName"
        }
    }
}
