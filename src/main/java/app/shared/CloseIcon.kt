/*
 * Builds a 24 by 24 filled close (X) icon the first time it is asked for, then keeps it in a
 * file-level variable so later calls return that same painter.
 */
package app.shared

import app.bridge.BlendMode
import app.bridge.ColorBrush
import app.request.IconPainter
import app.request.PathBuilder
import app.request.PathNode

/**
 * Close/X icon
 */
private var closeIcon: IconPainter? = null
fun getCloseIcon(): IconPainter {
    // A cached painter returns at once. Otherwise the icon is built below and stored by the final
    // also.
    closeIcon?.let { return it }
    return IconPainter.Builder(
        name = "Filled.Close",
        width = 24.toFloat(),
        height = 24.toFloat(),
        viewportWidth = 24.toFloat(),
        viewportHeight = 24.toFloat(),
        autoMirror = false,
    ).also { builder ->
        builder.addPath(
            pathData = PathBuilder().apply {
                // The outline starts at (19, 6.41), zigzags through twelve corner points of the
                // two crossed bars, and is closed back to the start.
                nodes.add(PathNode.MoveTo(19.0f, 6.41f))
                lineTo(17.59f, 5.0f)
                lineTo(12.0f, 10.59f)
                lineTo(6.41f, 5.0f)
                lineTo(5.0f, 6.41f)
                lineTo(10.59f, 12.0f)
                lineTo(5.0f, 17.59f)
                lineTo(6.41f, 19.0f)
                lineTo(12.0f, 13.41f)
                lineTo(17.59f, 19.0f)
                lineTo(19.0f, 17.59f)
                lineTo(13.41f, 12.0f)
                nodes.add(PathNode.Close)
            }.nodes,
            fill = ColorBrush(BlendMode.Default),
        )
    }.build().also { closeIcon = it }
}
