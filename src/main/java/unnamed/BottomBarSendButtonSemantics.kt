/*
 * Sets the "bottom_bar_send_button" test tag and can be passed wherever a semantics block is
 * expected.
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

object BottomBarSendButtonSemantics : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.testTag = "bottom_bar_send_button"
    }
}
