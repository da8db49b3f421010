/*
 * Reacts to a boolean outcome for a SettingsFragment. True shows a thank-you toast, sets RESULT_OK
 * with an empty Intent, finishes the host activity and dismisses the fragment. False switches the
 * binding's view flipper back to child 0 and shows a generic error toast.
 */
package app.ui2

import app.chat.ui.AnalyticsConstants
import android.app.Activity
import android.content.Intent
import android.widget.Toast
import ivs.R

class FeedbackResultHandler(val fragment: SettingsFragment) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        // On success the activity finishes with RESULT_OK, and the return keeps the failure path
        // from also running.
        if (success) {
            val authCred = AnalyticsConstants.authCred
            Toast.makeText(fragment.requireContext(), R.string.thank_you_for_your_feedback, Toast.LENGTH_SHORT).show()
            fragment.requireActivity().setResult(Activity.RESULT_OK, Intent())
            fragment.requireActivity().finish()
            fragment.dismiss()
            return
        }
        // binding!! throws if the binding is null when a failure arrives.
        fragment.binding!!.viewFlipper.displayedChild = 0
        Toast.makeText(fragment.requireContext(), R.string.something_went_wrong_ivs, Toast.LENGTH_SHORT).show()
    }
}
