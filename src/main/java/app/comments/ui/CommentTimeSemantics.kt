/*
 * A reusable semantics block that sets a node's contentDescription to "commentTime". Its companion
 * Instance lets every caller share one object.
 */
package app.comments.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class CommentTimeSemantics : Function1<SemanticsPropertyReceiver, Unit>{
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.let {
            it.`contentDescription` = "commentTime"
        }

    }

    companion object{
        val Instance = CommentTimeSemantics()
    }
}
