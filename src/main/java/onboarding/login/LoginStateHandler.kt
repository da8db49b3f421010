/*
 * Drives the login screen from the state of the get-OTP request. Loading shows the activity-wide
 * progress. Success stores the user's id and action, navigates to the OTP screen, logs a GetOtpNew
 * event and clears the number field. Error and no-internet hide progress and report the problem.
 * The progress view comes from AppController's activity helper and is only touched while the
 * fragment has an activity. The number typed into binding.title is the source for both the stored
 * pending number and the analytics events.
 */
package onboarding.login

import app.analytics.AnalyticsTracker
import app.utils.AppUtils
import app.core.Resource
import com.caldanix.android.app.AppController
import com.caldanix.android.models.UserDataModel
import com.caldanix.android.models.moEngage.MoEngageEvent
import com.caldanix.android.onboarding.data.dto.login.LoginSuccessDto
import com.caldanix.android.onboarding.ui.login.ui.fragment.LoginFragment

class LoginStateHandler(
    private val fragment: LoginFragment
) : (Resource<LoginSuccessDto>) -> Unit {
    override fun invoke(resource: Resource<LoginSuccessDto>) {

        when (resource.status) {
            Resource.Status.LOADING -> {
                // requireActivity would throw on a detached fragment, hence the activity check
                // around each show or hide.
                if (fragment.activity != null) {
                    AppController.getInstance().getActivityHelper(fragment.requireActivity()).show()
                }
            }

            Resource.Status.SUCCESS -> {
                val baseResponse = resource.data
                if (baseResponse != null) {

                    val userDataDto = baseResponse.userDataModel
                    if (userDataDto != null) {
                        // Action 1 also keeps the typed number in the view model as
                        // pendingMobileNumber, which VerifyDetailsStateHandler later reports.
                        // Action 2 only saves the login data. Any other action value saves nothing
                        // but still navigates.
                        if (userDataDto.action == 1) {
                            fragment.viewModel.pendingMobileNumber = fragment.binding.title.text.toString()
                            AppController.getInstance().getPreferences().saveLoginData(
                                UserDataModel(
                                    userDataDto.userId,
                                    userDataDto.action
                                )
                            )


                        } else if (userDataDto.action == 2) {
                            AppController.getInstance().getPreferences().saveLoginData(
                                UserDataModel(
                                    userDataDto.userId,
                                    userDataDto.action
                                )
                            )

                        }
                        // The whole UserDataDto is handed to the OTP screen through the generated
                        // action, which packs it into the arguments Bundle.
                        fragment.navController.value.navigate(
                            ActionLoginFragmentToEnterOtpFragment(
                                userData = userDataDto
                            )
                        )


                        AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.GetOtpNew(
                            mobileNumber = fragment.binding.title.text.toString(),
                            errorMsg = "",
                            processedVia = "manual"
                        ))

                        // This runs after GetOtpNew above, which reads this same field.
                        fragment.binding.title.setText("")
                    }
                }
                // On success, progress is hidden after navigation, also when the data or the
                // user data is null.
                if (fragment.activity != null) {
                    AppController.getInstance().getActivityHelper(
                            fragment.requireActivity()
                    ).hide()
                }
            }

            Resource.Status.ERROR -> {
                if (fragment.activity != null) {
                    AppController.getInstance().getActivityHelper(fragment.requireActivity()).hide()
                }

                // The failure event carries the server message and the number still in the field,
                // since nothing clears the field on error.
                AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.GetOtpNew(
                    mobileNumber = fragment.binding.title.text.toString(),
                    errorMsg = resource.message,
                    processedVia = "manual"
                ))
            }

            Resource.Status.INTERNET -> {
                // No analytics event is logged for the no-internet case.
                AppUtils.showToast(fragment.activity, "Please connect to internet", 0)
                if (fragment.activity != null) {
                    AppController.getInstance().getActivityHelper(
                            fragment.requireActivity()
                    ).hide()
                }
            }
        }
    }
}
