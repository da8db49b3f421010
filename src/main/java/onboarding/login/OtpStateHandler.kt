/*
 * Handles status updates of the OTP verification call for EnterOtpFragment. On success it stops
 * SMS listening and the timer, marks the countdown finished and moves to the verify-details screen
 * with the typed OTP and the mobile number from the navigation arguments. Failure shows the server
 * message in error colour, loading shows the spinner, and no network shows a toast.
 */
package onboarding.login

import androidx.core.content.ContextCompat
import app.analytics.AnalyticsTracker
import app.utils.AppUtils
import app.core.Resource
import com.caldanix.android.R
import com.caldanix.android.models.moEngage.MoEngageEvent
import com.caldanix.android.onboarding.ui.login.ui.fragment.EnterOtpFragment

/**
 * Observer for OTP state changes.
 */
class OtpStateHandler(private val fragment: EnterOtpFragment) : (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) {
        when (resource.status.ordinal) {
            // success
            0 -> {
                fragment.apply {
                    listener?.unregisterSmsReceiver()
                    otpTimerFinished = true
                    timer?.cancel()
                    EnterOtpFragment.resetOtpView(this)
                    AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.LoginButtonTapped(viewModel.pendingMobileNumber, "", "", "otp"))
                    setLoading(false)
                    activity.let {
                        // Navigation runs only while the fragment is added and its activity is
                        // neither finishing nor destroyed and has no saved state; otherwise the
                        // success updates still apply but the screen stays put.
                        if (it != null && isAdded && !it.isFinishing && !it.isDestroyed && it.supportFragmentManager != null && !it.supportFragmentManager.isStateSaved) {
                            navController.value.navigate(
                                ActionEnterOtpFragmentToVerifyDetailsFragment(
                                    binding.otpView.otp!!,
                                    args.userData.mobileNumber!!
                                )
                            )
                        }
                    }
                }
            }

            // failure
            1 -> {
                fragment.apply {
                    setLoading(false)
                    binding.otpView.showError()
                    clearOtp()
                    val errorMessage = resource.message
                    // Unlike the login handler, the outcome field is left empty here and only one
                    // analytics event is sent.
                    AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.LoginButtonTapped(viewModel.pendingMobileNumber, errorMessage, "", "otp"))
                    binding.tvDidNotReceiveLabel.text = errorMessage
                    binding.tvDidNotReceiveLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.error_pink))
                }
            }

            // loading
            2 -> {
                EnterOtpFragment.resetOtpView(fragment)
                fragment.setLoading(true)
            }

            // no network
            3 -> {
                fragment.apply {
                    EnterOtpFragment.resetOtpView(this)
                    binding.tvDidNotReceiveLabel.text = getString(R.string.did_nt_receive_otp)
                    AppUtils.showToast(activity, "Please connect to internet", 0)
                    setLoading(false)
                }
            }
        }
    }
}
