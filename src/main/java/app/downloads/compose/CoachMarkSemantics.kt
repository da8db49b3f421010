/*
 * Sets the content description "coachMarkFilter" on a node; the coach mark's OK button uses it as
 * its semantics block.
 */
package app.downloads.compose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

object CoachMarkSemantics : (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(receiver: SemanticsPropertyReceiver) {
    with(receiver) { contentDescription = "coachMarkFilter" }
  }
}
