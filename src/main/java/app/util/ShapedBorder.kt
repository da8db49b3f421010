package app.util

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A [width] dp border of [shape] in [color], with the content inset by [horizontal] and [vertical] inside it. */
fun Modifier.shapedBorder(width: Int, color: Color, shape: Shape, horizontal: Dp, vertical: Dp): Modifier =
    border(width.dp, color, shape).padding(horizontal = horizontal, vertical = vertical)
