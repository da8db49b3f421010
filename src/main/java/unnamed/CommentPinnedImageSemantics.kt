/*
 * Sets the "commentPinnedImage" test tag and can be passed wherever a semantics block is expected.
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

object CommentPinnedImageSemantics : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.testTag = "commentPinnedImage"
    }
}
