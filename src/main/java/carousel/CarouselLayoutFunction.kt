/*
 * Lays out a carousel container whose size and offset follow the current page. While paging, both
 * values blend toward the neighbouring item according to the sign of the scroll offset. The layout
 * takes the full max width, and the child is measured with constraints built from the blended
 * size.
 */
package carousel

import app.compose.MeasuredItem
import compose.ui.text.TextUtils2
import v2.LayoutResult
import v2.LayoutScope
import v2.Measurable
import x3.Constraints
import x3.ConstraintsFactory

class CarouselLayoutFunction(
    val items: List<MeasuredItem>,
    val pageIndexProvider: (Int) -> Int,
    val state: NotificationCountRepository
) : (LayoutScope, Measurable, Constraints) -> LayoutResult {

    override fun invoke(layoutScope: LayoutScope, measurable: Measurable, constraints: Constraints): LayoutResult {
        if (items.isEmpty()) {
            // With no items, it lays out at max width with zero height and places nothing.
            return layoutScope.layout(Constraints.maxWidth(constraints.packed), 0, {})
        } else {
            val lastIndex = items.lastIndex
            val currentPage = state.currentPage()
            // Only the upper end is capped: with 5 items and a provider result of 7, page 4 is
            // used.
            val clampedPage = minOf(lastIndex, pageIndexProvider(currentPage))
            val currentItem = items[clampedPage]
            val previousItem = items.getOrNull(clampedPage - 1)
            val nextItem = items.getOrNull(clampedPage + 1)

            val pageOffset = state.offset.value
            // A positive offset blends toward the next item and a negative one toward the previous
            // item. For example, sizes 100 and 200 at offset 0.25 give a quarter of the way, 125
            // for a linear lerp.
            val containerSize = when {
                pageOffset > 0f && nextItem != null -> layoutScope.roundToPx(TextUtils2.lerp(currentItem.size, nextItem.size, pageOffset))
                pageOffset < 0f && previousItem != null -> layoutScope.roundToPx(TextUtils2.lerp(currentItem.size, previousItem.size, -pageOffset))
                else -> layoutScope.roundToPx(currentItem.size)
            }
            // The same neighbour choice as for the size keeps position and size moving together.
            val containerOffset = when {
                pageOffset > 0f && nextItem != null -> layoutScope.roundToPx(TextUtils2.lerp(currentItem.position, nextItem.position, pageOffset))
                pageOffset < 0f && previousItem != null -> layoutScope.roundToPx(TextUtils2.lerp(currentItem.position, previousItem.position, -pageOffset))
                else -> layoutScope.roundToPx(currentItem.position)
            }

            val containerPlaceables = measurable.measure(
                ConstraintsFactory.of(containerSize, containerSize, 0, Constraints.maxHeight(constraints.packed))
            )
            return layoutScope.layout(
                Constraints.maxWidth(constraints.packed),
                Constraints.minHeight(constraints.packed).coerceAtLeast(containerPlaceables.height),
                PlacementBlock(containerPlaceables, containerOffset, constraints.packed)
            )
        }
    }
}
