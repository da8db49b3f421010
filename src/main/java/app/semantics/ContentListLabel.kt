package app.semantics

import androidx.annotation.StringRes
import androidx.compose.ui.Modifier
import tags.resourceTag

/** Tags a composable for UI tests with the text of a string resource. */
object ContentListLabel {
    fun labeled(@StringRes id: Int, modifier: Modifier): Modifier = modifier.resourceTag(id)
}
