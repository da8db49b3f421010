/*
 * Runs one of several click actions chosen by the action code fixed at construction. target is
 * cast to the type that code expects, so a target of the wrong type throws ClassCastException on
 * click. Codes 0 to 7 each have their own branch. Every other code, negatives included, goes to
 * the TestAnalysisOverviewFragment share branch. The actions cover toggling the chat's top sheet,
 * rewinding or skipping forward in a player, logging out a secondary account, closing screens and
 * dialogs, and validating a mobile number before requesting an OTP.
 */
package app.chat.handlers

import android.text.TextUtils
import android.view.View
import app.chat.ui.AnalyticsConstants
import app.chat.ui.EventReporter
import app.content.util.ViewUtils
import app.utils.AppUtils
import quiz.QuizPrefs
import app.testanalysis.ShareResultRunnable
import app.testanalysis.TestAnalysisOverviewFragment
import com.cynerix.ivs.player.ui.IVSPlayerActivity
import com.caldanix.android.activities.SubjectDetailedActivity
import com.caldanix.android.activities.addAnotherAccount.AddAnotherAccount
import com.caldanix.android.activities.ui.confirmation.ui.PaymentConfirmation
import com.caldanix.android.activities.ui.paymentSelection.PaymentSelectionActivity
import com.caldanix.android.app.AppController
import com.caldanix.android.onboarding.ui.login.ui.fragment.LoginFragment
import com.caldanix.android.testseries.DetailTestAnalysisActivity
import fentetix.LanguageDialogFragment

class SwitchClickListener(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            // Passes the fragment's own pinMsgSheetBehavior to its toggleTopSheet.
            0 -> (target as ChatFragment).toggleTopSheet(target.pinMsgSheetBehavior)
            1 -> {
                val activity = target as IVSPlayerActivity
                activity.beforeSeek()
                // a longer step back when the extended seek flag is set
                activity.playerViewModel.seekBy(if (activity.playerViewModel.fastSeekEnabled.d() == true) -60000 else -10000)
                val binding = activity.binding!!
                // A rewind button with alpha below 1 logs play_back with classMetaData through the
                // application's EventReporter. Otherwise backward_10 is logged, even after a 60 s
                // step.
                if (binding.playerControls.rewindButton.alpha < 1.0f) {
                    (activity.application as EventReporter).logEvent("play_back", AnalyticsConstants.classMetaData, null)
                } else {
                    activity.logPlayerEvent("backward_10")
                }
                activity.afterSeek()
            }
            2 -> {
                val activity = target as SubjectDetailedActivity
                val player = activity.player
                // Seeks 5 s forward only when the new position stays within the duration. For
                // example, at 58 000 of 60 000 ms nothing happens, and at 50 000 the player moves
                // to 55 000.
                if (player != null && player.currentPosition + 5000L <= activity.player.duration) {
                    val current = activity.player
                    current.seekTo(Math.min(current.duration, activity.player.currentPosition + 5000L))
                }
            }
            3 -> {
                val account = target as AddAnotherAccount
                val prefsManager = AppController.getInstance().getPrefsManager()
                val editor = prefsManager.editor
                // The secondary token, the id (set to 0) and the mobile number are cleared, with a
                // commit after each write. refreshAccountState receives true only if the token
                // read back from prefs is now absent.
                editor.putString("api_token_secondary", null)
                editor.commit()
                val secondEditor = prefsManager.editor
                secondEditor.putInt("user_id_secondary", 0)
                secondEditor.commit()
                secondEditor.putString("user_mob_secondary", null)
                secondEditor.commit()
                account.refreshAccountState(prefsManager.prefs.getString("api_token_secondary", null) == null)
                AppUtils.showToast(account.applicationContext, "Logged out from impersonated profile", 1)
                // Result code 102 is set before finishing, so the calling screen can tell the
                // logout happened.
                account.setResult(102)
                account.finish()
            }
            4 -> (target as PaymentConfirmation).finish()
            5 -> (target as PaymentSelectionActivity).onBackPressed()
            6 -> (target as LanguageDialogFragment).dismiss()
            7 -> {
                val fragment = target as LoginFragment
                ViewUtils.hideKeyboard(fragment.requireActivity())
                val text = fragment.binding.mobileInput.text
                // Trims leading and trailing characters up to space, then requires exactly 10
                // characters. For example, " 98765 " trims to 98765 and fails the length check.
                // Only a 10-character number reaches requestOtp, together with the device id.
                val mobile = text!!.toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(mobile)) {
                    fragment.showAlert("Mobile number required!", "Please enter mobile number")
                } else if (mobile.length != 10) {
                    fragment.showAlert("Enter valid number!", "Please enter valid number!")
                } else {
                    val viewModel = fragment.viewModel
                    val deviceId: String = AppUtils.getDeviceId(fragment.requireContext())
                    viewModel.requestOtp(fragment.otpMode, mobile, deviceId)
                }
            }
            else -> {
                // Sharing happens only when the host is a DetailTestAnalysisActivity. If
                // launchSource equals QuizPrefs.quizSource, a ShareResultRunnable is posted to the
                // app handler after 300 ms. Any other source shows the share options at once.
                val overview = target as TestAnalysisOverviewFragment
                val host = overview.baseActivity
                if (host is DetailTestAnalysisActivity) {
                    if (overview.result.rank > -1 && overview.result.rank != 0) {
                        overview.result.rank
                        overview.result.rankTotalUser
                    }
                    overview.result.title
                    val source = host.launchSource
                    if (source.equals(QuizPrefs.quizSource)) {
                        AppController.getInstance().handler.postDelayed(ShareResultRunnable(overview), 300L)
                    } else {
                        host.showShareOptions()
                    }
                }
            }
        }
    }
}
