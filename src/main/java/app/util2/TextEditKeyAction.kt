package app.util2

import com.google.android.gms.internal.measurement.l8_2
import input.ClearComposition
import input.CommitText
import input.EditOperation
import input.FieldValue
import platform.EditorSession
import text.AnnotatedText

/**
 * Inserts text at the current selection. With an active input session the edit goes
 * through the edit processor; otherwise the selected range of [fallbackRange] is replaced.
 */
class TextEditKeyAction(
    val isSelecting: Boolean,
    val editable: Boolean,
    val state: DrawState,
    val editorSession: EditorSession,
    val fallbackRange: FieldValue,
) : (AnnotatedText) -> Boolean {
    override fun invoke(input: AnnotatedText): Boolean {
        // While a selection gesture is in progress or the field is read-only, the input is ignored
        // and false is returned.
        if (isSelecting || !editable) return false
        val dispatchRange = state.selectionDispatcher
        val callback = state.editCallback
        if (dispatchRange != null) {
            // The composition is cleared before the commit, so the new text replaces any text
            // still being composed.
            val afterEdit = state.editProcessor.applyCommands(
                listOf<EditOperation>(ClearComposition(), CommitText(input, 1)),
            )
            dispatchRange.dispatchSelection(null, afterEdit)
            callback(afterEdit)
        } else {
            val existing = fallbackRange.annotatedText.text
            // The selection is packed as start in the high 32 bits and end in the low 32 bits.
            val selection = fallbackRange.selection
            val start = (selection shr 32).toInt()
            val rawEnd = (selection and 0xffffffffL).toInt()
            val at = minOf(start, rawEnd)
            val end = maxOf(start, rawEnd)
            val reshapedText = existing.replaceRange(at, end, input).toString()
            // The cursor collapses right after the inserted text. For example, "abcdefg" with
            // selection 2..5 and input "XY" gives "abXYfg" with the cursor at 4.
            val reshapeIdentityNew = at + input.text.length
            val cursorWidth = l8_2.c(reshapeIdentityNew, reshapeIdentityNew)
            callback(FieldValue(reshapedText, cursorWidth))
        }
        return true
    }
}
