/*
 * Sets the given content description on a semantics node and marks that node invisible to the
 * user, so screen readers skip it even though a description is attached.
 */
package app.comments.ui

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import kotlin.Unit

/**
 * invisibleToUser is an experimental API, so it needs this opt-in to compile.
 */
@OptIn(ExperimentalComposeUiApi::class)
private class ContentDescriptionSemantics(
    private val description: String,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = description
        semantics.invisibleToUser()
    }
}
