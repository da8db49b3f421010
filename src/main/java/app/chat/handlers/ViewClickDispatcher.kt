/*
 * Routes a click to one of nine actions picked by the constructor's kind, casting target to the
 * type that action expects; a kind paired with the wrong target fails with ClassCastException.
 * Most branches are single calls on their receiver. Kind 3 turns a tapped search result into an
 * analytics event and then either a free-course check or the subject detail screen. Kind 6 drives
 * the OTP entry screen by the clicked view's id (submit, edit number, resend, request again by
 * mail link, support), and throttles clicks through the fragment's lastTickTime, which it both
 * reads and writes.
 */
package app.chat.handlers

import android.app.Dialog
import android.os.SystemClock
import android.view.View
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.callbacks.CallbackDispatcher
import app.content.util.ViewUtils
import app.utils.AppUtils
import app.contentui.FeatureFlags
import app.contentui.SingleUseValue
import app.core.Resource
import app.mylibrary.ui.MyLibraryFragment
import com.cynerix.ivs.player.ui.IVSPlayerActivity
import com.caldanix.android.R
import com.caldanix.android.activities.SubjectDetailedActivity
import com.caldanix.android.activities.main.search.SearchResultAdapter
import com.caldanix.android.activities.main.search.SearchableActivity
import com.caldanix.android.models.moEngage.MoEngageEvent
import com.caldanix.android.onboarding.ui.login.ui.fragment.EnterOtpFragment
import com.caldanix.android.testseries.models.StorefrontQuestionChooser
import app.testanalysis.SubmitQuizResultFragment
import usecase.LoginUserUseCase.OtpRequest
import usecase.ResendOtpUseCase.ResendOtpRequest
import verify.otp.callbacks.ProfileEitherCallback
import verify.otp.callbacks.SettingsEitherCallback

/**
 * Click listener shared by several screens; [kind] selects the action
 * that is run against [target].
 */
class ViewClickDispatcher(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any kind not matched below, including negative values, reaches the else branch.
        when (kind) {
            0 -> {
                val receiver = target as ChatFragment
                receiver.sendMessage()
            }

            1 -> {
                val receiver = target as IVSPlayerActivity
                // Delegates to a companion helper that receives both the activity and the clicked
                // view.
                IVSPlayerActivity.onControlTabClicked(receiver, view)
            }

            2 -> {
                val receiver = target as SubjectDetailedActivity
                receiver.onBackPressed()
            }

            3 -> {
                val holder = target as SearchResultAdapter.SearchResultViewHolder
                val adapter = holder.adapter
                val receiver = adapter.itemClickListener
                val itemList = adapter.items
                // The holder's adapter position indexes adapter.items directly, so the holder must
                // still be bound to a valid position when clicked.
                val searchResultDto = itemList.get(holder.getAdapterPosition())
                val activityContext =
                    (receiver as CallbackDispatcher).context as SearchableActivity
                // Only freeCourse == 1 is reported as "free"; any other value, such as 0 or 2, is
                // reported as "paid".
                val moengageEvent =
                    MoEngageEvent.CourseClicked(
                        "search",
                        null,
                        null,
                        null,
                        null,
                        searchResultDto.courseId,
                        searchResultDto.courseTitle,
                        if (searchResultDto.freeCourse == 1) {
                            "free"
                        } else {
                            "paid"
                        },
                        "search screen",
                    )
                AnalyticsTracker.trackMoEngageEvent(moengageEvent)
                val courseIdStr = searchResultDto.courseId
                // Free courses are handed to AppUtils.checkFreeCourse with a callback holding the
                // activity and the tapped result, and the early return keeps this branch from
                // opening the detail screen itself.
                if (searchResultDto.freeCourse == 1) {
                    tg0.a_2.a.b("free course calling free course check ")
                    AppUtils.checkFreeCourse(
                        activityContext,
                        courseIdStr,
                        SearchableActivity.CourseCheckCallback(activityContext, searchResultDto),
                    )
                    return
                }
                val logger = tg0.a_2.a
                logger.b("not a free course calling subject detail page")
                logger.h("SearchableActivity")
                logger.a(
                    "onCourseSelected: onclick called %s",
                    courseIdStr,
                )
                val applicationContext = activityContext.getApplicationContext()
                // The detail intent is built from the course id, the application context and the
                // source "search"; the search activity then finishes, so it leaves the back stack.
                val response =
                    SubjectDetailedActivity.createIntent(courseIdStr, applicationContext, "search")
                activityContext.startActivity(response)
                activityContext.finish()
            }

            4 -> {
                val receiver = target as Dialog
                receiver.dismiss()
            }

            5 -> {
                val receiver = target as MyLibraryFragment
                receiver.getViewModel().refresh()
            }

            6 -> {
                val receiver = target as EnterOtpFragment
                // Ignore clicks that arrive within a second of the previous one.
                if (SystemClock.elapsedRealtime() - receiver.lastTickTime < 1000L) return
                receiver.lastTickTime = SystemClock.elapsedRealtime()
                // Despite its name, mobileNo holds the clicked view's id; ids not listed below do
                // nothing, yet still reset lastTickTime.
                val mobileNo = view.getId()
                // Delegated to screenNameLazy; it is read only by the branches that send analytics
                // events.
                val clickScreenName by receiver.screenNameLazy
                when (mobileNo) {
                    R.id.btn_getOtp -> {
                        ViewUtils.hideKeyboard(receiver.requireActivity())
                        receiver.screenSource = "yes"
                        val otpBinding = receiver.getBinding()
                        val otp = otpBinding.otpView.getOtp()
                        // Only an OTP of exactly six characters is submitted; null or any other
                        // length sets the prompt text, colours it with error_pink and marks
                        // otpView as in error.
                        if (otp != null && otp.length == 6) {
                            receiver.submitOtp()
                            return
                        }
                        val messageBinding = receiver.getBinding()
                        val tvEnterOtp = messageBinding.tvEnterOtp
                        tvEnterOtp.setText("Please Enter OTP")
                        val colorBinding = receiver.getBinding()
                        val errorMessageView = colorBinding.tvEnterOtp
                        errorMessageView.setTextColor(
                            s4.a_2.b_2.a(receiver.requireContext(), R.color.error_pink),
                        )
                        val errorBinding = receiver.getBinding()
                        errorBinding.otpView.showError()
                    }

                    R.id.ivEdit -> {
                        ViewUtils.hideKeyboard(receiver.requireActivity())
                        val joinToStringDetails =
                            MoEngageEvent.EditMobileNumberClicked(
                                receiver.getViewModel().pendingMobileNumber,
                                clickScreenName,
                            )
                        AnalyticsTracker.trackMoEngageEvent(joinToStringDetails)
                        val activity = receiver.getActivity()
                        // The edit event is already tracked when the fragment has no activity;
                        // only the back press is skipped.
                        if (activity == null) return
                        activity.onBackPressed()
                    }

                    R.id.otpTimer -> {
                        val timerBinding = receiver.getBinding()
                        // The timer view is disabled before the resend starts; this branch never
                        // re-enables it.
                        timerBinding.otpTimer.setEnabled(false)
                        ViewUtils.hideKeyboard(receiver.requireActivity())
                        receiver.screenSource = "yes"
                        receiver.otpTimerFinished = false
                        // Incremented before the event is built, so the event carries the new
                        // count: the first resend after a value of 0 reports 1.
                        receiver.otpFlowType++
                        val callback = receiver.listener
                        // With no listener set, the resend still goes ahead; only this
                        // notification is skipped.
                        callback?.onResendOtpClicked()
                        val fragmentActivity =
                            MoEngageEvent.ResendOtpClicked(
                                receiver.getViewModel().pendingMobileNumber,
                                clickScreenName,
                                receiver.otpFlowType,
                            )
                        AnalyticsTracker.trackMoEngageEvent(fragmentActivity)
                        val enterOtpViewModel =
                            receiver.getViewModel()
                        val requestId = androidx.fragment.app.s_2.a()
                        val action =
                            receiver.getNavArgs().payload.getAction()
                        // A loading Resource wrapped in SingleUseValue is handed to
                        // trueCallerLoginResult before the request starts, so observers see
                        // loading first.
                        val loading = Resource.loading()
                        enterOtpViewModel.trueCallerLoginResult.i(SingleUseValue(loading))
                        val request =
                            ResendOtpRequest(
                                requestId,
                                action,
                            )
                        // The resend request pairs the requestId with the action taken from the
                        // navigation payload; it runs in the view model's scope and
                        // SettingsEitherCallback receives the outcome.
                        enterOtpViewModel.resendOtpUseCase.execute(
                            request,
                            enterOtpViewModel.viewModelScope,
                            SettingsEitherCallback(
                                enterOtpViewModel,
                            ),
                        )
                        val resendBinding = receiver.getBinding()
                        val resendMessageView = resendBinding.tvEnterOtp
                        // After the message text changes, the view is relaid out and the entered
                        // OTP is cleared.
                        resendMessageView.setText(receiver.getString(R.string.did_nt_receive_otp))
                        val layoutBinding = receiver.getBinding()
                        val relayoutView = layoutBinding.tvEnterOtp
                        relayoutView.requestLayout()
                        receiver.clearOtp()
                    }

                    // Both ids share this branch, which sends no analytics event and does not
                    // touch the timer or otpFlowType.
                    R.id.supportMail,
                    R.id.tvReceiveOtpEmail,
                    -> {
                        val resendOtpViewModel = receiver.getViewModel()
                        val pendingMobileNumber =
                            receiver.getViewModel().pendingMobileNumber
                        val deviceId = AppUtils.getDeviceId(receiver.requireContext())
                        // resendLoginResult gets the loading value before loginUserUseCase runs
                        // with the pending number, this device's id and the fragment's otpLength;
                        // ProfileEitherCallback receives the outcome.
                        resendOtpViewModel.resendLoginResult.i(
                            SingleUseValue(
                                Resource.loading(),
                            ),
                        )
                        val loginRequest =
                            OtpRequest(
                                pendingMobileNumber,
                                deviceId,
                                receiver.otpLength,
                            )
                        resendOtpViewModel.loginUserUseCase.execute(
                            loginRequest,
                            resendOtpViewModel.viewModelScope,
                            ProfileEitherCallback(
                                resendOtpViewModel,
                            ),
                        )
                    }

                    R.id.tvClickHere -> {
                        AnalyticsTracker.trackMoEngageEvent(
                            MoEngageEvent.LoginSupport,
                        )
                        val supportCallback = receiver.listener
                        // The remote config value for "ws_login" is passed only when a listener is
                        // set; the keyboard is hidden either way.
                        if (supportCallback != null) {
                            supportCallback.onLoginSupportClicked(
                                FeatureFlags.remoteConfig.getString("ws_login"),
                            )
                        }
                        ViewUtils.hideKeyboard(receiver.requireActivity())
                    }
                }
            }

            7 -> {
                val receiver = target as SubmitQuizResultFragment
                // Connectivity is checked on hostActivity; when offline no report is generated and
                // a toast with internet_is_not_connected is shown instead.
                if (ViewUtils.isConnected(receiver.hostActivity)) {
                    receiver.showGeneratingReport()
                } else {
                    AppUtils.showToast(
                        receiver.hostActivity,
                        receiver.getString(R.string.internet_is_not_connected),
                        0,
                    )
                }
            }

            else -> {
                val receiver = target as StorefrontQuestionChooser
                // Delegates to a companion helper with the chooser and the clicked view.
                StorefrontQuestionChooser.forwardSectionHeaderClick(receiver, view)
            }
        }
    }
}
