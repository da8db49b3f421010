/*
 * Base for drawable content: draw applies alpha, colour filter and layout direction, narrows the
 * area to the requested size, then calls the subclass's drawContent. A changed alpha or filter
 * goes first to applyAlpha or applyColorFilter. When the subclass declines, draw stores the value
 * in a lazily created paint delegate and routes drawing through a saved layer. Values are cached
 * between calls, so hooks run only when a value changes.
 */
package ui.paint

import app.bridge.ColorFilter2
import app.bridge.PaintDelegate
import app.bridge.PaintDelegateFactory
import drawscope.DrawScope
import geometry.Color2
import geometry.Distance
import unit.LayoutDirection

abstract class Painter {
    private var alpha: Float = 1.0f
    private var colorFilter: ColorFilter2? = null
    private var layoutDirection: LayoutDirection = LayoutDirection.Ltr
    private var nativePaint: PaintDelegate? = null
    private var usingLayer = false

    abstract fun getIntrinsicSize(): Long
    protected abstract fun drawContent(scope: DrawScope)
    protected open fun onLayoutDirectionChanged(directio: LayoutDirection) {}
    protected open fun applyAlpha(alpha: Float): Boolean = false
    protected open fun applyColorFilter(colorFilter: ColorFilter2?): Boolean = false

    private val drawContentAction: (DrawScope) -> Unit = { scope -> drawContent(scope) }

    fun draw(
        drawScope: DrawScope,
        size: Long,
        alpha: Float,
        colorFilter: ColorFilter2?,
    ) {
        if (this.alpha != alpha) {
            if (!applyAlpha(alpha)) {
                // Alpha 1 resets the paint and turns the layer off; any other value creates the
                // paint on first need and turns the layer on.
                if (alpha == 1.0f) {
                    nativePaint?.setAlpha(alpha)
                    usingLayer = false
                } else {
                    val nativePaint = nativePaint ?: PaintDelegateFactory.create()
                        .also { nativePaint = it }
                    nativePaint.setAlpha(alpha)
                    usingLayer = true
                }
            }
            this.alpha = alpha
        }
        if (this.colorFilter != colorFilter) {
            if (!applyColorFilter(colorFilter)) {
                // A null filter clears the paint's filter and turns the layer off; a non-null one
                // creates the paint if needed and turns the layer on.
                if (colorFilter == null) {
                    val nativePaint = nativePaint
                    if (nativePaint != null) {
                        nativePaint.setColorFilter(null)
                    }
                    usingLayer = false
                } else {
                    val nativePaint = nativePaint ?: PaintDelegateFactory.create()
                        .also { nativePaint = it }
                    nativePaint.setColorFilter(colorFilter)
                    usingLayer = true
                }
            }
            this.colorFilter = colorFilter
        }
        val layoutDirection = drawScope.layoutDirection
        if (this.layoutDirection != layoutDirection) {
            onLayoutDirectionChanged(layoutDirection)
            this.layoutDirection = layoutDirection
        }
        // Insetting the right and bottom edges by the surplus lets the content see the requested
        // size; a 200x100 scope with size 150x80 is inset by 50 and 20.
        val deltaWidth = Color2.unpackFirst(drawScope.size) - Color2.unpackFirst(size)
        val deltaHeight = Color2.unpackSecond(drawScope.size) - Color2.unpackSecond(size)
        drawScope.drawContext.transform.insetRightBottom(0.0f, 0.0f, deltaWidth, deltaHeight)
        // Nothing is drawn at zero alpha or when either dimension is zero or less, though the
        // inset is still undone below.
        if (alpha > 0.0f && Color2.unpackFirst(size) > 0.0f && Color2.unpackSecond(
                size
            ) > 0.0f
        ) {
            if (usingLayer) {
                val boundsRect = com.google.gson.internal.f_2.c(
                    Distance.zero,
                    ui.constraint.packFloatPairFourth(
                        Color2.unpackFirst(size),
                        Color2.unpackSecond(size)
                    )
                )
                val canvas = drawScope.drawContext.canvas
                val localPaint = nativePaint
                    ?: PaintDelegateFactory.create().also { nativePaint = it }

                // restore sits in finally so each saveLayer is matched even when drawContent
                // throws.
                try {
                    canvas.saveLayer(boundsRect, localPaint)
                    drawContent(drawScope)
                } finally {
                    canvas.restore()
                }
            } else {
                drawContent(drawScope)
            }
        }
        // Negating the same deltas returns the transform to its earlier state, so later drawing in
        // this scope keeps its full size.
        drawScope.drawContext.transform.insetRightBottom(
            -0.0f,
            -0.0f,
            -deltaWidth,
            -deltaHeight
        )
    }
}
