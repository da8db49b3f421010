/*
 * Reacts to each status of a login result (a TrueCallerLoginRes on success) by driving the
 * onboarding fragment's loader, error display, view model fields, saved preferences, analytics
 * events and navigation. It is used as a function from Resource to Unit, so each emission is
 * handled on its own, with no state kept here beyond the fragment reference. A typical run is
 * LOADING, which shows the loader, followed by SUCCESS or ERROR, which hide it; INTERNET also
 * hides it after showing a snackbar. On success the response's action value splits the flow: 2
 * stores login data and moves to the verify-details screen, while any other value builds a login
 * result and hands it to the fragment's listener.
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
import com.caldanix.android.onboarding.data.dto.login.UserDataDto
import com.caldanix.android.onboarding.ui.login.ui.fragment.OnboardingFragment
import app.truecaller.TrueCallerLoginRes
import app.utils.SnackbarUtils

class LoginResultHandler(
    private val fragment: OnboardingFragment
) : (Resource<*>) -> Unit {

    override fun invoke(resource: Resource<*>) {

        val resourceMessage = resource.message

        when (resource.status) {

            ResourceStatus.SUCCESS -> {

                // A null body or null data hides the loader and returns.
                val resourceData = resource.data as TrueCallerLoginRes?
                val data = resourceData?.data ?: run { fragment.toggleLoader(false); return }

                // The mobile number is recorded before the action check, so it is set on both
                // success paths.
                fragment.viewModel.pendingMobileNumber =
                    data.mobileNumber.toString()

                // The loader is hidden once here, ahead of the branch, so neither path has to hide
                // it again.
                fragment.toggleLoader(false)

                val action = data.action

                val loginSuccessDto = LoginSuccessDto()
                if (action == 2) {

                    val prefReference = AppController.getInstance().preferences

                    // A missing userId makes the saved value null rather than a UserDataModel.
                    prefReference.saveLoginData(
                        data.userId?.let {
                            UserDataModel(
                                it.toInt(),
                                data.action,
                                data.email
                            )
                        }
                    )

                    AnalyticsTracker.trackMoEngageEvent(
                        MoEngageEvent.LoginButtonTapped(
                            data.mobileNumber,
                            "",
                            "",
                            "truecaller"
                        )
                    )

                    val navController =
                        fragment.navController.value

                    val direction = OnboardingToVerifyDetailsAction()

                    val current =
                        navController.currentDestination

                    // Navigation runs only while the current destination defines the
                    // onboarding-to-verify-details action. Otherwise the call is skipped, for
                    // example when a repeated success arrives after the screen has already
                    // changed, instead of asking the controller for an action it cannot resolve.
                    if (current?.getAction(
                            R.id.action_onboardingFragment_to_verifyDetailsFragment
                        ) != null
                    ) {
                        navController.navigate(direction)
                    }

                    // Returning here means the listener is not told about a login on this path.
                    return
                }
                else{
                    // With a null userId the whole user model stays null, and the success event
                    // below then reports a null mobile number.
                    loginSuccessDto.userDataModel=
                        data.userId?.let {
                            // userType is asserted non-null, so a response that has a userId but
                            // no userType throws at this point.
                            UserDataDto(
                                action = data.action,
                                userId = it.toInt(),
                                firstName = data.name,
                                email = data.email,
                                mobileNumber = data.mobileNumber,
                                apiToken = data?.apiToken,
                                userType = data.userType!!,
                                goal = data.goal,
                                goal_id = data.goalId,
                                sub_category_id = data.subCategoryId,
                                sub_category = data.subCategory,
                                exam_category_id = data.examCategoryId,
                                exam_category = data.examCategory,
                                exam_preference = data.examPreference
                            )
                        }

                    // These view model fields take the response's name and email, each falling
                    // back to "n/a" when absent.
                    fragment.viewModel.pendingDeviceId = data.name ?: "n/a"
                    fragment.viewModel.pendingOtp = data.email ?: "n/a"

                    // Two events are sent: the first is marked success and carries the mobile
                    // number from the built model, and the second is an onboarding success.
                    AnalyticsTracker.trackMoEngageEvent(
                        MoEngageEvent.LoginButtonTapped(
                            loginSuccessDto.userDataModel?.mobileNumber,
                            "",
                            "success",
                            "truecaller"
                        )
                    )

                    AnalyticsTracker.trackMoEngageEvent(
                        MoEngageEvent.OnBoardingSuccess(
                            "Onboarding",
                            "android",
                            "success",
                            "login"
                        )
                    )
                    // The listener is optional; when it is null the result is dropped and nothing
                    // further happens on this path.
                    fragment.listener?.onLoginSuccess(loginSuccessDto)

                    return
                }


            }

            ResourceStatus.ERROR -> {
                // The loader is hidden and both failure events are sent even when the message is
                // null; only the on-screen error needs a message.
                fragment.toggleLoader(false)

                AnalyticsTracker.trackMoEngageEvent(
                    MoEngageEvent.LoginButtonTapped(
                        "",
                        resourceMessage,
                        "fail",
                        "truecaller"
                    )
                )

                AnalyticsTracker.trackMoEngageEvent(
                    MoEngageEvent.OnBoardingSuccess(
                        "Onboarding",
                        "android",
                        "fail",
                        "login"
                    )
                )

                if (resourceMessage != null) {
                    fragment.showError(resourceMessage, false)
                }
            }

            ResourceStatus.LOADING -> {
                // Before a request starts, the previous error is cleared and the keyboard hidden;
                // requireActivity throws if the fragment is not attached to an activity.
                fragment.clearErrorState()
                ViewUtils.hideKeyboard(fragment.requireActivity())
                fragment.toggleLoader(true)
            }

            ResourceStatus.INTERNET -> {
                // A connectivity problem is shown as a snackbar on the fragment's root view rather
                // than through showError, and any earlier error state is left as it is.
                SnackbarUtils.show(
                    fragment.binding.root,
                    resourceMessage
                )
                fragment.toggleLoader(false)
            }
        }
    }
}
