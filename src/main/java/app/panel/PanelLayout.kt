package app.panel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt

/**
 * How far a [PanelLayout]'s header is scrolled away (0 = fully shown, down to minus its height).
 * Scrolling the body up hides the header first; scrolling down shows it again once the body is
 * back at its top.
 */
class PanelState {
    var offset by mutableFloatStateOf(0f)
        private set
    internal var headerHeight = 0

    internal val connection = object : NestedScrollConnection {
        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
            if (available.y < 0) consume(available.y) else Offset.Zero

        override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset =
            if (available.y > 0) consume(available.y) else Offset.Zero
    }

    private fun consume(dy: Float): Offset {
        val before = offset
        offset = (offset + dy).coerceIn(-headerHeight.toFloat(), 0f)
        return Offset(0f, offset - before)
    }
}

@Composable
fun rememberPanelState(): PanelState = remember { PanelState() }

/** [header] above [body], the body taking the height left; the header scrolls away with the body's content. */
@Composable
fun PanelLayout(modifier: Modifier, state: PanelState, header: @Composable () -> Unit, body: @Composable () -> Unit) {
    Layout(listOf(header, body), modifier.nestedScroll(state.connection).clipToBounds()) { (headers, bodies), constraints ->
        val headerPlaceables = headers.map { it.measure(constraints.copy(minHeight = 0, maxHeight = Constraints.Infinity)) }
        state.headerHeight = headerPlaceables.sumOf { it.height }
        val top = state.headerHeight + state.offset.roundToInt()
        val bodyHeight = if (constraints.hasBoundedHeight) (constraints.maxHeight - top).coerceAtLeast(0) else Constraints.Infinity
        val bodyPlaceables = bodies.map { it.measure(constraints.copy(minHeight = 0, maxHeight = bodyHeight)) }
        val height = if (constraints.hasBoundedHeight) constraints.maxHeight else top + bodyPlaceables.sumOf { it.height }
        layout(constraints.maxWidth, height) {
            var y = state.offset.roundToInt()
            headerPlaceables.forEach { it.place(0, y); y += it.height }
            bodyPlaceables.forEach { it.place(0, top) }
        }
    }
}
