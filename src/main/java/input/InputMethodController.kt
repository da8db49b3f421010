/*
 * Carries out keyboard and selection requests for one view. Most calls go to the system
 * InputMethodManager with this view as the target. Showing and hiding the soft keyboard go through
 * the SoftKeyboardHelper's handler. The manager is looked up from the view's context on first use.
 */
package input

import android.content.Context
import android.view.View
import android.view.inputmethod.CursorAnchorInfo
import android.view.inputmethod.ExtractedText
import android.view.inputmethod.InputMethodManager
import app.dispatch.SoftKeyboardHelper

class InputMethodController(private val view: View) : AppGlobals {

    /**
     * The lazy holder uses no locking, so a first access from two threads at once is not guarded.
     */
    private val inputMethodManager by lazy(LazyThreadSafetyMode.NONE) {
        view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    private val softKeyboard = SoftKeyboardHelper(view)

    /**
     * check [[InputMethodManager.isActive]]
     */
    override fun isActive() = inputMethodManager.isActive(view)

    /**
     * check [[InputMethodManager.updateExtractedText]]
     */
    override fun updateExtractedText(token: Int, text: ExtractedText) =
        inputMethodManager.updateExtractedText(view, token, text)

    /**
     * Hiding goes through the helper's handler rather than the manager, so its behavior is
     * whatever the helper defines.
     */
    override fun hideSoftKeyboard() = softKeyboard.handler.hide()

    /**
     * check [[InputMethodManager.updateSelection]]
     */
    override fun updateSelection(
        selStart: Int,
        selEnd: Int,
        compStart: Int,
        compEnd: Int
    ) = inputMethodManager.updateSelection(
        view, selStart, selEnd,
        compStart, compEnd
    )

    /**
     * check [[InputMethodManager.restartInput]]
     */
    override fun restartInput() = inputMethodManager.restartInput(view)

    /**
     * Showing takes the same helper path as hiding.
     */
    override fun showSoftKeyboard() = softKeyboard.handler.show()

    /**
     * check [[InputMethodManager.updateCursorAnchorInfo]]
     */
    override fun updateCursorAnchorInfo(info: CursorAnchorInfo) =
        inputMethodManager.updateCursorAnchorInfo(view, info)

}
