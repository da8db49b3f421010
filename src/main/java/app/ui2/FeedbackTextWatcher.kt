package app.ui2

import android.text.Editable
import android.text.TextWatcher

/** The review text of the rating dialog: a change re-validates the form, as its other inputs do. */
class FeedbackTextWatcher(private val fragment: SettingsFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (fragment.binding != null) fragment.validateRatings()
    }
}
