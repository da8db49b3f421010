/*
 * Handles each status of an OTP request result (a LoginSuccessDto on success) by updating the
 * onboarding fragment's loader, error state, view model and saved login data, sending analytics
 * and opening the OTP entry screen. The LOADING, ERROR and INTERNET branches follow the same
 * pattern as the login handler: show the loader, then hide it alongside an error or a snackbar. On
 * success, the user model's action decides what is saved before navigation, and navigation is
 * attempted for any action value.
 */
package onboarding.login

import app.analytics.AnalyticsTracker
import app.content.util.ViewUtils
import app.core.Resource
import app.core.Resource.Status as ResourceStatus
import com.caldanix.android.R
import com.caldanix.android.app.AppController
import com.caldanix.android.models.UserDataModel
import com.caldanix.android.models.moEngage.MoEngageEvent
import com.caldanix.android.onboarding.data.dto.login.LoginSuccessDto
import com.caldanix.android.onboarding.ui.login.ui.fragment.OnboardingFragment
import app.utils.SnackbarUtils

class OtpResultHandler(
    private val fragment: OnboardingFragment
) : (Resource<*>) -> Unit {

    override fun invoke(resource: Resource<*>) {

        val resourceMessage = resource.message

        when (resource.status) {

            ResourceStatus.SUCCESS -> {

                // A null body or null userDataModel hides the loader and returns.
                val data =
                    resource.data as LoginSuccessDto? ?: run { fragment.toggleLoader(false); return }

                val userData = data.userDataModel ?: run { fragment.toggleLoader(false); return }

                // The mobile number comes from the input field, not from the response, and is
                // later sent in the success event.
                fragment.viewModel.pendingMobileNumber =
                    fragment.binding.inputMobile.text.toString()

                // Action 1 saves the user id and action and also stores the response's email and
                // first name in the view model, with "n/a" fallbacks. Action 2 saves only the
                // login data. Any other value saves nothing but still navigates.
                if (userData.action == 1) {

                    AppController.getInstance()
                        .getPreferences()
                        .saveLoginData(
                            UserDataModel(
                                userData.userId,
                                userData.action
                            )
                        )

                    fragment.viewModel.apply {

                        pendingOtp =
                            userData.email ?: "n/a"

                        pendingDeviceId =
                            userData.firstName ?: "n/a"
                    }

                }
                else if (userData.action == 2) {
                    AppController.getInstance()
                        .getPreferences()
                        .saveLoginData(
                            UserDataModel(
                                userData.userId,
                                userData.action
                            )
                        )
                }

                val navController =
                    fragment.navController.value

                val action = OnboardingToEnterOtpAction(userData)

                val current =
                    navController.currentDestination

                // The guard skips navigation when the current destination has no action to the OTP
                // screen, such as after a repeated success has already moved away.
                if (current?.getAction(
                        R.id.action_onboardingFragment_to_enterOtpFragment2
                    ) != null
                ) {
                    navController.navigate(action)
                }

                AnalyticsTracker.trackMoEngageEvent(
                    MoEngageEvent.GetOtpNew(
                        fragment.viewModel.pendingMobileNumber,
                        "",
                        "manual"
                    )
                )

                // The loader is hidden only at the end of the success path, after navigation and
                // the event.
                fragment.toggleLoader(false)
            }

            ResourceStatus.ERROR -> {
                fragment.toggleLoader(false)

                // The failure event reads the input field directly and passes the message as
                // given, which may be null.
                AnalyticsTracker.trackMoEngageEvent(
                    MoEngageEvent.GetOtpNew(
                        fragment.binding.inputMobile
                            .text.toString(),
                        resourceMessage,
                        "manual"
                    )
                )

                if (resourceMessage != null) {
                    fragment.showError(resourceMessage, false)
                }
            }

            ResourceStatus.LOADING -> {
                // requireActivity throws if the fragment has been detached by the time a LOADING
                // status arrives.
                fragment.clearErrorState()
                ViewUtils.hideKeyboard(fragment.requireActivity())
                fragment.toggleLoader(true)
            }

            ResourceStatus.INTERNET -> {
                SnackbarUtils.show(
                    fragment.binding.root,
                    resourceMessage
                )
                fragment.toggleLoader(false)
            }
        }
    }
}
