/*
 * Routes one click to one of several screens, chosen by the integer action code fixed at
 * construction. Each branch casts target to the type that code expects, so a mismatched pair
 * throws ClassCastException only when the view is clicked. Most branches make a single call on the
 * target: invoke, dismiss, back, finish or refresh. Two branches do more: one opens a
 * playback-speed chooser for the video activity, and the other validates name and email before it
 * starts a registration login through the onboarding view model.
 */
package app.chat.listeners

import android.app.AlertDialog
import verify.otp.callbacks.SocialEitherCallback
import com.caldanix.android.onboarding.ui.login.ui.OnboardingViewModel
import app.core.Resource
import debuggerres.DebuggerStrings
import debuggerui.DisplayType
import app.ui2.ReportDialogFragment
import app.liveclass.RenleRelScheduleFragment
import onboarding.login.VerifyDetailsFragmentArgs
import com.google.android.exoplayer2.PlaybackParameters
import app.testanalysis.ShareRankFragment
import tasks.DebuggerTask
import usecase.LoginWithRegUseCase
import app.utils.AppUtils
import app.contentui.SingleUseValue

/**
 * Both properties are vals, so a given instance runs the same branch on every click, and target
 * must match the type that its action expects.
 */
class ActionClickListener2(
    val target: Any,
    val action: Int
) : android.view.View.OnClickListener {

    override fun onClick(view: android.view.View?) {
        when (action) {
            0 -> {
                val session = target as DownloadSession
                session.callback.invoke()
            }
            1 -> {
                val dialog = target as ReportDialogFragment
                dialog.dismiss()
            }
            2 -> {
                val activity = target as com.moengage.sdk.debugger.MoEDebuggerActivity
                val pd = activity.viewModel
                val mtb = pd.instance.taskHandler
                // The task is built with the view model and code 9 and queued on the task handler
                // reached through the view model's instance, and then the localized message is
                // passed on with DisplayType.TOAST.
                mtb.submit(DebuggerTask(pd, 9))
                val string: String = activity.resources.getString(DebuggerStrings.moe_debugger_disable_log_update_message)
                activity.K0(string, DisplayType.TOAST)
            }
            3 -> {
                val activity = target as com.caldanix.android.activities.ui.lessonTestSeries.LessonListTSeriesActivity
                activity.onBackPressed()
            }
            4 -> {
                val activity = target as com.caldanix.android.activities.videoModule.CourseVideoActivity
                // The chooser opens only when the player's state is neither 1 nor 4; in either of
                // those states the click does nothing.
                if (activity.player.getPlaybackState() != 1 && activity.player.getPlaybackState() != 4) {
                    // The pair's first item is the index that is preselected in the dialog, and
                    // its second item is the array of labels; both are cast to the types
                    // setSingleChoiceItems needs.
                    val aP = AppUtils.getSpeedOptions(AppUtils.playbackSpeed)
                    AlertDialog.Builder(activity)
                        .setTitle("Play speed")
                        .setSingleChoiceItems(
                            aP.second as Array<CharSequence>,
                            aP.first as Int
                        ) { dialog, which ->
                            // app.dashboard.DialogActionListener's kind 1, written here: which
                            // indexes the speeds; a null entry leaves the player unchanged.
                            AppUtils.playbackSpeed = (aP.second as Array<String?>)[which]
                            AppUtils.playbackSpeed?.let { speed ->
                                activity.player!!.playbackParameters = PlaybackParameters(speed.replace("x", "").toFloat(), 1.0f)
                                activity.speedText!!.text = speed
                                activity.sendPlayerEvent("speed", speed, "", "", "", 0L)
                            }
                            // The dialog closes after any pick, including a null entry that left
                            // the player as it was.
                            dialog.dismiss()
                        }
                        .show()
                }
            }
            5 -> {
                val activity = target as com.caldanix.android.activities.videoModule.QuizActivity
                activity.finish()
            }
            6 -> {
                val activity = target as com.caldanix.android.bookmark.BookmarkActivity
                // Dropping ARTICLES from the filter set and then requesting again makes the list
                // match the narrower filter.
                activity.selectedCategories.remove(com.caldanix.android.bookmark.BookmarkActivity.BookmarkCategory.ARTICLES)
                activity.requestBookmarks()
            }
            7 -> {
                val fragment = target as RenleRelScheduleFragment
                fragment.getRenleRelViewModel().refresh()
            }
            8 -> {
                val fragment = target as com.caldanix.android.onboarding.ui.login.ui.fragment.VerifyDetailsFragment
                // A click within 1000 ms of the last accepted click is ignored. lastSentTime moves
                // only when a click gets through, and elapsedRealtime is monotonic, so clock
                // changes cannot defeat this check.
                if (android.os.SystemClock.elapsedRealtime() - fragment.lastSentTime < 1000) return
                fragment.lastSentTime = android.os.SystemClock.elapsedRealtime()
                val binding = fragment.getBinding()
                val sName: String = binding.teName.text!!.toString()
                // This predicate trims every char up to and including a space from both ends,
                // control characters among them, so " Ann\n" becomes "Ann".
                val trimName: String = sName.trim { it <= ' ' }
                val binding2 = fragment.getBinding()
                val sEmail: String = binding2.teEmail.text!!.toString()
                val trimEmail: String = sEmail.trim { it <= ' ' }
                // isError lets both empty-field messages appear together before the method
                // returns, rather than stopping at the first one.
                var isError = false
                if (android.text.TextUtils.isEmpty(trimName)) {
                    val binding3 = fragment.getBinding()
                    val tilName = binding3.errorViewName
                    val binding4 = fragment.getBinding()
                    val editName = binding4.teName
                    isError = true
                    com.caldanix.android.onboarding.ui.login.ui.fragment.VerifyDetailsFragment.showFieldError(editName, tilName, "Please enter your name", true)
                }
                if (android.text.TextUtils.isEmpty(trimEmail)) {
                    val binding5 = fragment.getBinding()
                    val tilEmail = binding5.errorViewEmail
                    val binding6 = fragment.getBinding()
                    val editEmail = binding6.teEmail
                    isError = true
                    com.caldanix.android.onboarding.ui.login.ui.fragment.VerifyDetailsFragment.showFieldError(editEmail, tilEmail, "Please enter your email", true)
                }
                // A non-empty but malformed email stops the method here. For a blank name with
                // "ann@" as the email, both the name message and the format message are shown.
                if (!android.text.TextUtils.isEmpty(trimEmail) && !AppUtils.isValidEmail(trimEmail)) {
                    val binding7 = fragment.getBinding()
                    val tilEmail = binding7.errorViewEmail
                    val binding8 = fragment.getBinding()
                    val editEmail = binding8.teEmail
                    com.caldanix.android.onboarding.ui.login.ui.fragment.VerifyDetailsFragment.showFieldError(editEmail, tilEmail, "Please enter valid email", true)
                    return
                }
                if (isError) return

                val viewModel: OnboardingViewModel = fragment.getViewModel()
                val instance = androidx.fragment.app.s_2.a()
                val navArgs = fragment.navArgs
                val otpVal = (navArgs.value as VerifyDetailsFragmentArgs).otp
                val appContext = fragment.requireActivity().applicationContext
                val deviceId = AppUtils.getDeviceId(appContext)
                val serviceDetail = AppUtils.getDeviceDetailsToString(fragment.requireContext())
                val trueCallerVal = (navArgs.value as VerifyDetailsFragmentArgs).trueCallerLogin

                // Loading is posted before the use case runs, so observers see the loading state
                // ahead of the result; the SingleUseValue wrapper carries it.
                viewModel.regLoginResult.post(SingleUseValue(Resource.loading(null)))
                val params = LoginWithRegUseCase.Params(
                    instance, trimName, trimEmail, otpVal, deviceId, serviceDetail, trueCallerVal
                )
                val scope = androidx.lifecycle.l1_2.a(viewModel)
                val callback = SocialEitherCallback(viewModel)
                // The result comes back through a SocialEitherCallback built on the same view
                // model, and the scope handed over is derived from that view model too.
                viewModel.loginWithRegUseCase.execute(params, scope, callback)
            }
            else -> {
                target as ShareRankFragment
            }
        }
    }
}
