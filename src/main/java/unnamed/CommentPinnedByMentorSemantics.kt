/*
 * Supplies a reusable semantics block that passes the receiver and the "commentPinnedByMentor" tag
 * to SemanticsTags.applyTestTag.
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object CommentPinnedByMentorSemantics : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        SemanticsTags.applyTestTag(semantics, "\$this\$semantics", semantics, "commentPinnedByMentor", semantics)
    }

}
