/*
 * Supplies a message with the view's id, the focus flag and the id from findFocus, printed as null
 * when nothing under the view has focus.
 */
package inapp.view

import android.view.View

internal class FocusChangedLog(private val engine: HtmlViewEngine, private val view: View, private val hasFocus: Boolean) : Function0<String> {
    override fun invoke(): String {
        return "${engine.logTag} handleBackPress(): onFocusChanged() : id: ${view.id} hasFocus:${hasFocus} focusId: ${view.findFocus()?.id}"
    }
}
