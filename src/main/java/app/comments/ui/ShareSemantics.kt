/*
 * Holds accessibility semantics that give the share sheet's title a spoken description.
 */
package app.comments.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

val ShareSemantics: SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = "Share via"
}
