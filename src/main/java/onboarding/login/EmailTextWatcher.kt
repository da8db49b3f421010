package onboarding.login

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.caldanix.android.R
import com.caldanix.android.onboarding.ui.login.ui.fragment.VerifyDetailsFragment

/**
 * Text watcher for the email field.
 */
class EmailTextWatcher(val verifyFragment: VerifyDetailsFragment) : TextWatcher {

    /**
     * This method is called to notify you that, within [s],
     * the [count] characters beginning at [start]
     * have just replaced old text that had length [before].
     * It is an error to attempt to make changes to [s] from this
     * callback.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Runs on every change. It only clears the error; emptying the field leaves the current
        // state unchanged.
        if (s != null && s.isNotEmpty()) {
            // The local copy is the same object as the property.
            val verifyFragment = verifyFragment
            val teEmailField = verifyFragment.binding.firstInput
            val errorView = verifyFragment.binding.titleView
            // Restores the normal grey-stroke background and hides the email error, so the error
            // view takes no layout space.
            teEmailField.setBackgroundResource(R.drawable.dr_edit_box_grey_stroke)
            errorView.text = ""
            errorView.visibility = View.GONE
        }
    }

    /**
     * This method is called to notify you that, within [s],
     * the [count] characters beginning at [start] are about to be replaced by new text with length [after].
     * It is an error to attempt to make changes to [s] from this callback.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    /**
     * This method is called to notify you that, somewhere within [s], the text has been changed.
     * It is legitimate to make further changes to [s] from this callback, but be careful not to get yourself into an infinite loop,
     * because any changes you make will cause this method to be called again recursively.
     * (You are not told where the change took place because other afterTextChanged methods may already have made other changes
     * and invalidated the offsets. But if you need to know here, you can use [Spannable.setSpan] in [onTextChanged]
     * to [mark your place][android.text.Spannable.setSpan] in the string before making the changes.)
     */
    override fun afterTextChanged(s: Editable?) = Unit
}
