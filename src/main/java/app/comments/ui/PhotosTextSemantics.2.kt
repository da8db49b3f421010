/*
 * Defines a semantics block that tags a node with "photosText" so UI tests can find it.
 */
package app.comments.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

val photosTextSemantics: SemanticsPropertyReceiver.() -> Unit = {
    testTag = "photosText"
}
