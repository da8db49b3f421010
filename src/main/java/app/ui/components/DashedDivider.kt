/*
 * Draws a vertical dashed line along the left edge of a canvas that fills the available height and
 * is thickness dp wide. The pattern comes from Android's DashPathEffect, converted into a Compose
 * path effect. With the default thickness of 1f, the canvas is 1 dp wide.
 */
package app.ui.components

import android.graphics.DashPathEffect
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.toComposePathEffect

/**
 * A vertical dashed divider composable.
 */
@Composable
fun DashedDivider(
    intervals: FloatArray = floatArrayOf(8f, 4f),
    phase: Float = 0f,
    thickness: Float = 1.dp.value,
    color: Color = Color.Black,
    modifier: Modifier = Modifier
) {
    val strokeColor = color
    // Intervals alternate on and off lengths in pixels, so the default draws 8 on and 4 off; phase
    // shifts where the pattern starts. Android requires an even count of at least two entries.
    val dashEffect: PathEffect = DashPathEffect(
        intervals,
        phase
    ).toComposePathEffect()
    // The caller's modifier is chained after the built-in full height and fixed width.
    Canvas(
        modifier = Modifier
            .fillMaxHeight()
            .width(thickness.dp)
            .then(modifier)
    ) {
        // Runs from the top-left corner straight down to the bottom at x = 0.
        drawLine(
            color = strokeColor,
            start = Offset.Zero,
            end = Offset(0f, size.height),
            pathEffect = dashEffect
        )
    }
}
