/*
 * Submits the field's current text to its queryTextListener when the keyboard's search action
 * fires, and reports only that action as handled so other editor actions keep their default
 * behavior.
 */
package app.ui.search

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.caldanix.android.mylibrary.ui.customviews.CustomSearchEditText

internal class SearchEditorActionListener(private val searchField: CustomSearchEditText) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val handled: Boolean
        // The view argument is shadowed; the field given to the constructor is always used.
        val view: CustomSearchEditText = searchField
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            handled = true
            if (view.queryTextListener != null)
                view.queryTextListener?.onQueryTextSubmit(view.text.toString())
        } else {
            handled = false
        }
        return handled
    }
}
