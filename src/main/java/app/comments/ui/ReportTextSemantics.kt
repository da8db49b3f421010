package app.comments.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

/**
 * Marks the node with the "reportText" tag.
 */
object ReportTextSemantics : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Tests find the report text node by this tag.
        semantics.testTag = "reportText"
    }
}
