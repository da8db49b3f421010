/*
 * Holds a reusable semantics block that labels a node with the content description "loading".
 */
package app.comments.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal val loading =
    fun SemanticsPropertyReceiver.() {
        this.contentDescription = "loading"
    }
