/*
 * Supplies a reusable semantics block that passes the receiver and the "userName" tag to
 * SemanticsTags.applyTestTag.
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object UserNameSemantics2 : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        SemanticsTags.applyTestTag(semantics, "\$this\$semantics", semantics, "userName", semantics)
    }

}
