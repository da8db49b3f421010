/*
 * Moves a text field's selection to a new start and end and reports the resulting FieldValue
 * through the draw state's edit callback. Requests that are unchanged, disabled or out of range
 * return false, and out-of-range ones also hide the selection controller.
 */
package app.util2

import com.google.android.gms.internal.measurement.l8_2
import input.ContentSize
import input.FieldValue
import selection.SelectionController

/**
 * Applies a new selection range to the field value. Returns whether the selection was changed.
 */
class SelectionRangeUpdater(
    val offsetMapper: ContentSize,
    val enabled: Boolean,
    val originalRange: FieldValue,
    val selectionController: SelectionController,
    val state: DrawState,
) : (Int, Int, Boolean) -> Boolean {
    override fun invoke(start: Int, end: Int, selectImmediately: Boolean): Boolean {
        var rangeStart = start
        var cursorOffset = end
        // Unless selectImmediately is set, both offsets are passed through offsetMapper first.
        if (!selectImmediately) rangeStart = offsetMapper.mapOffset(rangeStart)
        if (!selectImmediately) cursorOffset = offsetMapper.mapOffset(cursorOffset)
        if (!enabled) return false
        // The selection is packed as start in the high 32 bits and end in the low 32 bits.
        val wantedVal = originalRange.selection
        // For example, a packed selection of 0x0000000300000007 means start 3 and end 7, so a
        // request for (3, 7) returns false.
        if (rangeStart == (wantedVal shr 32).toInt() && cursorOffset == (wantedVal and 0xffffffffL).toInt()) return false

        val canonical = minOf(rangeStart, cursorOffset)
        // Reversed ranges such as (7, 3) pass if the text has at least 7 characters; a negative
        // offset or one past the end resets the controller.
        if (canonical < 0 || maxOf(rangeStart, cursorOffset) > originalRange.annotatedText.text.length) {
            selectionController.setVisible(false)
            selectionController.setMode(SelectionMode.None)
            return false
        }

        // A collapsed cursor or an immediate selection hides the controller; any other range marks
        // it as dragging.
        if (selectImmediately || rangeStart == cursorOffset) {
            selectionController.setVisible(false)
            selectionController.setMode(SelectionMode.None)
        } else {
            selectionController.setDragging(true)
        }
        // Keeps the existing text and clears the composition.
        state.editCallback(
            FieldValue(originalRange.annotatedText, l8_2.c(rangeStart, cursorOffset), null),
        )
        return true
    }
}
