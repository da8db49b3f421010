/*
 * Draws a horizontal dashed line along the top edge of a canvas that fills the available width and
 * is thickness dp tall. The pattern comes from Android's DashPathEffect, converted into a Compose
 * path effect. With the default thickness of 1f, the canvas is 1 dp high.
 */
package app.ui.components

import android.graphics.DashPathEffect
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.toComposePathEffect

/**
 * A horizontal dashed line composable.
 */
@Composable
fun DashedLine(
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
    // The caller's modifier is chained after the built-in full width and fixed height.
    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .height(thickness.dp)
            .then(modifier)
    ) {
        // Runs from the top-left corner straight across to the right edge at y = 0.
        drawLine(
            color = strokeColor,
            start = Offset.Zero,
            end = Offset(size.width, 0f),
            pathEffect = dashEffect
        )
    }
}
