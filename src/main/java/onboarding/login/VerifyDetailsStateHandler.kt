/*
 * Maps each state of the verify request onto the details screen. Loading hides the keyboard and
 * shows progress. Success logs sign-up and onboarding events, sets a preference flag and passes
 * the result to the fragment's listener. Error shows the message on the first field and logs
 * failed events, and no-internet shows a toast. Progress is switched off in every branch but
 * loading. The sign-up channel in events comes from the trueCallerLogin argument, and the number
 * from pendingMobileNumber, which LoginStateHandler sets only for action 1.
 */
package onboarding.login

import app.analytics.AnalyticsTracker
import app.content.util.ViewUtils
import app.utils.AppUtils
import app.core.Resource
import com.caldanix.android.app.AppController
import com.caldanix.android.models.moEngage.MoEngageEvent
import com.caldanix.android.onboarding.data.dto.login.LoginSuccessDto
import com.caldanix.android.onboarding.ui.login.ui.fragment.VerifyDetailsFragment

class VerifyDetailsStateHandler(
    private val fragment: VerifyDetailsFragment
) : (Resource<LoginSuccessDto>) -> Unit {

    override fun invoke(it: Resource<LoginSuccessDto>) {
        when (it.status) {
            Resource.Status.LOADING -> {

                ViewUtils.hideKeyboard(fragment.requireActivity())
                VerifyDetailsFragment.updateLoadingState(fragment, true)

            }

            Resource.Status.SUCCESS -> {

                // Progress is turned off before the null check, so it clears even when the
                // response has no data.
                VerifyDetailsFragment.updateLoadingState(fragment, false)

                val loginSuccess = it.data
                if (loginSuccess != null) {
                    // Each user field may be null, and a missing userDataModel leaves token, email
                    // and name null in the event. For example, a userId of 42 becomes the string
                    // "42".
                    val token = loginSuccess.userDataModel?.userId?.toString()
                    val mobile = fragment.viewModel.pendingMobileNumber
                    val email = loginSuccess.userDataModel?.email
                    val fullName = loginSuccess.userDataModel?.firstName


                    // trueCallerLogin is a plain Boolean, so this picks "truecaller" only when it
                    // is true and "otp" otherwise.
                    val loginFrom: String = if (fragment.args.trueCallerLogin == true)
                        "truecaller"
                    else
                        "otp"

                    AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.SignUpNew(
                        userId = token,
                        mobileNumber = mobile,
                        email = email,
                        name = fullName,
                        errorMessage = "",
                        signupVia = loginFrom,
                        status = "success",
                    ))

                    AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.OnBoardingSuccess(
                        screenName = "Onboarding",
                        onBoardingType = "android",
                        status = "success",
                        type = "signup",))

                    val pref = AppController.getInstance().getPreferences()
                    if (pref != null) {
                        // The flag is written before the listener is told of the login.
                        pref.editor.putBoolean("first_purchase_flag", true).commit()
                    }

                    // When listener is null, the success is logged and the flag is set, but
                    // nothing is notified.
                    fragment.listener?.onLoginSuccess(loginSuccess)
                }
            }

            Resource.Status.ERROR -> {

                val message = it.message

                if (message != null) {
                    // The error is shown only when a message exists. The failed events below are
                    // logged either way, with a null failure reason in that case.
                    VerifyDetailsFragment.showFieldError(
                        fragment.binding.firstInput,
                        fragment.binding.titleView,
                        message,
                        false
                    )
                }

                // A failed sign-up has no user id, so the event carries null. The email and name
                // are taken from what the user typed in the first and second inputs.
                val tokenId: String? = null
                val mobile = fragment.viewModel.pendingMobileNumber
                val email = fragment.binding.firstInput.text.toString()
                val fullName = fragment.binding.secondInput.text.toString()
                val failureReason = it.message
                val loginFrom: String = if (fragment.args.trueCallerLogin == true)
                    "truecaller"
                else
                    "otp"

                AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.SignUpNew(
                    userId = tokenId,
                    mobileNumber = mobile,
                    email = email,
                    name = fullName,
                    errorMessage = failureReason,
                    signupVia = loginFrom,
                    status = "fail",
                ))

                AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.OnBoardingSuccess(
                    screenName = "Onboarding",
                    onBoardingType = "android",
                    status = "fail",
                    type = "signup",))


                VerifyDetailsFragment.updateLoadingState(fragment, false)
            }

            Resource.Status.INTERNET -> {
                AppUtils.showToast(fragment.activity, "Please connect to internet", 0)
                VerifyDetailsFragment.updateLoadingState(fragment, false)
            }
        }
    }
}
