package profile2

import android.text.Editable
import android.text.TextWatcher
import com.caldanix.android.profilerevamp.ui.ProfileDetailEditActivity

/** Clears the form's error once the user types a new mobile again. */
class MobileTextWatcher(private val activity: ProfileDetailEditActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (!s.isNullOrEmpty()) activity.hideError()
    }

    override fun afterTextChanged(s: Editable?) {}
}
