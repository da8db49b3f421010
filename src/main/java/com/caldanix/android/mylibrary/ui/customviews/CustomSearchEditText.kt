package com.caldanix.android.mylibrary.ui.customviews

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText

/**
 * The library's search box: reports each change and the search action of its text, and whether
 * the search is closed (focus left it) or open.
 */
class CustomSearchEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    interface QueryTextListener {
        fun onQueryTextSubmit(query: String)
        fun onQueryTextChange(query: String)
    }

    fun setQueryTextChangeListener(listener: QueryTextListener) {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = listener.onQueryTextChange(s?.toString() ?: "")
        })
        setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEARCH).also { if (it) listener.onQueryTextSubmit(text?.toString() ?: "") }
        }
    }

    /** The listener gets true when the search closes and false when it opens. */
    fun setInteractionListener(listener: (Boolean) -> Unit) {
        setOnFocusChangeListener { _, hasFocus -> listener(!hasFocus) }
    }
}
