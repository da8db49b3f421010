/*
 * Holds an icon, a label and a click callback, and renders them as an IconActionButton when
 * invoked. This lets the content be passed around as a value.
 */
package app.comments.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

private class LabeledIconContent(
    private val icon: Painter,
    private val label: String,
    private val onClick: (Unit) -> Unit,
) {
    @Composable
    operator fun invoke() =
        IconActionButton(
            icon = icon,
            label = label,
            onClick = onClick
        )
}
