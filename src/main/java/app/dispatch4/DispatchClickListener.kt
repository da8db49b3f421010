/*
 * Routes a click to one of several screens by kind, casting the shared target to the type that
 * kind expects, so a mismatched target throws ClassCastException. Most kinds make one call on the
 * target, while kind 6 checks a mobile number before asking the view model for an OTP.
 */
package app.dispatch4

import android.text.TextUtils
import android.view.View
import com.cynerix.ivs.player.ui.IVSPlayerActivity
import com.google.android.material.search.SearchView
import com.caldanix.android.R
import com.caldanix.android.activities.SubjectDetailedActivity
import com.caldanix.android.activities.main.FullScreenExoActivity
import com.caldanix.android.activities.myLibrary.MyDashboardActivity
import com.caldanix.android.onboarding.ui.login.ui.fragment.OnboardingFragment
import com.caldanix.android.testseries.DetailTestAnalysisActivity
import app.crosssell2.SimilarCoursesSheet
import fragments.MyListFragment
import app.testanalysis.DropDownToolbarFragment
import app.testanalysis.FullImageFragment
import app.utils.AppUtils

class DispatchClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> { target as IVSPlayerActivity; (target as IVSPlayerActivity).toggleSheet((target as IVSPlayerActivity).keyMomentsSheetBehavior) }
            // Acts only while the search view is neither hidden nor hiding, so clicks during or
            // after the hide transition are ignored.
            1 -> { target as SearchView; if ((target as SearchView).E0 != SearchView.TransitionState.HIDDEN && (target as SearchView).E0 != SearchView.TransitionState.HIDING) (target as SearchView).r0.j() }
            // Opens the detail screen for the current course's link with the given source tag,
            // then finishes this screen so back does not return to full-screen playback.
            2 -> { target as FullScreenExoActivity; (target as FullScreenExoActivity).startActivity(SubjectDetailedActivity.createIntent((target as FullScreenExoActivity).course.courseLink, target as FullScreenExoActivity, "exo_full_screen")); (target as FullScreenExoActivity).finish() }
            3 -> { target as MyDashboardActivity; (target as MyDashboardActivity).onBackPressed() }
            4 -> { target as MyListFragment.ListenerHolder; (target as MyListFragment.ListenerHolder).fragment.loadMyList() }
            5 -> { target as SimilarCoursesSheet; (target as SimilarCoursesSheet).dismiss() }
            6 -> {
                target as OnboardingFragment
                // Only the get-OTP button is handled; clicks from any other view in this fragment
                // fall through silently.
                if (view.id == R.id.btn_getOtp) {
                    // Trimming drops every character up to and including a space, so leading or
                    // trailing whitespace and control characters are not counted; the !! throws if
                    // the input's text is null.
                    val mobileNumber = (target as OnboardingFragment).binding.mobileNumberInput.text!!.toString().trim { it <= ' ' }
                    if (TextUtils.isEmpty(mobileNumber)) {
                        (target as OnboardingFragment).showMessage("Please enter 10 digit mobile number.", true)
                        return
                    }
                    // Only exactly ten characters pass, so "98765" (length 5) or an 11-character
                    // entry shows the same prompt and stops before any request.
                    if (mobileNumber.length != 10) {
                        (target as OnboardingFragment).showMessage("Please enter 10 digit mobile number.", true)
                        return
                    }
                    val viewModel = (target as OnboardingFragment).viewModel
                    val deviceId = AppUtils.getDeviceId((target as OnboardingFragment).requireContext())
                    // The request carries the fragment's request source and the device id together
                    // with the validated number.
                    viewModel.requestOtp((target as OnboardingFragment).requestSource, mobileNumber, deviceId)
                }
            }
            7 -> { target as DetailTestAnalysisActivity; (target as DetailTestAnalysisActivity).openPdfSolution() }
            8 -> { target as FullImageFragment }
            else -> { target as DropDownToolbarFragment; (target as DropDownToolbarFragment).dismissWithAnimation() }
        }
    }
}
