package login

import android.app.Activity
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import utils.LoginTracker

/** The "Terms and Conditions" words of the content-policy line: they open the terms page. */
class PolicyClickSpan(private val activity: Activity) : ClickableSpan() {
    override fun onClick(widget: View) {
        LoginTracker.openTermsAndCondition(activity)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
