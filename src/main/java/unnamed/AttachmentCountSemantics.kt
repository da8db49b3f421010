/*
 * Supplies a reusable semantics block that passes the receiver and the "attachmentCount" tag to
 * SemanticsTags.applyTestTag.
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object AttachmentCountSemantics : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        SemanticsTags.applyTestTag(semantics, "\$this\$semantics", semantics, "attachmentCount", semantics)
    }
}
