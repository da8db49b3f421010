/*
 * Draws a vector image through a GroupRenderer. The alpha and color filter set through applyAlpha
 * and applyColorFilter are stored and passed to each draw, and an explicitly set filter overrides
 * the renderer's colorFilterState. Invalidations from the renderer bump renderCount, and
 * drawContent records the count it drew.
 */
package app.request

import app.bridge.ColorFilter2
import app.drawing.DrawScope
import app.geometry.Color2
import app.layout.LayoutDirection
import app.state.PreviewRuntimeUtils
import com.google.gson.internal.ComposeRuntimeUtils
import ui.paint.Painter

internal class VectorPainter(config: VectorConfig) : Painter() {
    val size = ComposeRuntimeUtils.createState(Color2(Color2.Default))

    var base2: ColorFilter2? = null

    var alpha2 = 1.0f

    private val flipForRtl = ComposeRuntimeUtils.createState(false)

    private val group = GroupRenderer(config)

    private val renderCount = PreviewRuntimeUtils.newIntState(0)

    private var lastRenderedCount = -1

    constructor() : this(VectorConfig())

    override val intrinsicSize: Long get() = size.value.rawValue

    init {
        // The counter is bumped only if the last draw saw its current value, so several
        // invalidations between draws raise it once. For example, after a draw at 3 the first call
        // sets it to 4, and the next call sees 3 ≠ 4 and does nothing.
        group.invalidateCallback = {
            if (lastRenderedCount == renderCount.getIntValue()) {
                renderCount.setIntValue(renderCount.getIntValue() + 1)
            }
        }
    }

    override fun applyAlpha(alpha2: Float): Boolean {
        this.alpha2 = alpha2
        return true
    }

    override fun applyColorFilter(base2: ColorFilter2?): Boolean {
        this.base2 = base2
        return true
    }

    override fun drawContent(drawScope: DrawScope) {
        val filter = base2 ?: group.colorFilterState.value
        // The image is mirrored only when flipForRtl is set and the layout is right-to-left;
        // otherwise the group draws unchanged.
        if (flipForRtl.value && drawScope.getLayoutDirection() == LayoutDirection.Rtl) {
            // Mirror horizontally around the center, then restore the canvas and size
            val center = drawScope.getCenter()
            val drawContext = drawScope.getDrawContext()
            val previousSize = drawContext.getSize()
            drawContext.getCanvas().save()
            drawContext.transform.scale(-1.0f, 1.0f, center)
            group.draw(drawScope, alpha2, filter)
            drawContext.getCanvas().restore()
            drawContext.setSize(previousSize)
        } else {
            group.draw(drawScope, alpha2, filter)
        }

        lastRenderedCount = renderCount.getIntValue()
    }
}
