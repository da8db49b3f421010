package login

import android.view.View
import com.caldanix.android.activities.LoginRegActivity

/** A tap on the mobile field offers the phone's numbers until the user has declined them once. */
class MobileClickListener(private val source: Int, private val activity: LoginRegActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (activity.phoneSuggestionsEnabled) activity.tracker.requestPhoneNumberHint(activity, 201)
    }
}
