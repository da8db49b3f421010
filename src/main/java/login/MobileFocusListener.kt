package login

import android.view.View
import android.widget.EditText

/** Clears the mobile field's error once the user comes back to it. */
class MobileFocusListener : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus && v is EditText) v.error = null
    }
}
