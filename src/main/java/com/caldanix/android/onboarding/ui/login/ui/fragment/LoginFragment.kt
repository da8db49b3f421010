/*
 * Collects a mobile number on the login screen and asks the shared OnboardingViewModel to send an
 * OTP to it. The first tap on the number field may open the platform phone number hint picker; a
 * picked number fills the field, and a rejection turns suggestions off. The done button checks the
 * trimmed input and either shows an error or calls sendLoginOtp, whose results arrive through
 * loginResultLiveData at LoginStateHandler.
 */
package com.caldanix.android.onboarding.ui.login.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import com.caldanix.android.R
import com.caldanix.android.models.moEngage.MoEngageEvent
import com.caldanix.android.onboarding.ui.login.ui.OnboardingViewModel
import app.analytics.AnalyticsTracker
import android.text.TextUtils
import app.content.util.ViewUtils
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import app.utils.AppUtils
import app.contentui.EventObserver
import app.databinding2.DialogInputBinding
import logging.AppLogger
import onboarding.login.LoginFocusChangeListener
import onboarding.login.LoginIntentSenderHandler
import onboarding.login.LoginFragmentBase
import onboarding.login.LoginStateHandler

class LoginFragment : LoginFragmentBase() {


    val viewModel: OnboardingViewModel by activityViewModels()

    val loginMode = 1
    /**
     * Registered as a field initializer, because activity result launchers must be registered
     * before the fragment is started. On success the first three characters of the hint are
     * dropped; a 13-character hint becomes its last 10 characters and the cursor moves to the end.
     */
    val phoneHintLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
        if (it.data != null && it.resultCode == Activity.RESULT_OK) {
            val phoneResult = it.data?.getStringExtra("phone_number_hint_result")
            val number = phoneResult?.substring(3)
            AppLogger.log("mobile got  --> %s and substring mobile %s", phoneResult, number)
            AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.SuggestAccept("login_screen", phoneResult))
            binding.title.setText(number)
            binding.title.setSelection(number!!.length)
        } else {
            AppLogger.log("user selected none of the phone numbers")
            AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.SuggestReject)
            // A rejected or cancelled picker turns off suggestions for this fragment instance.
            suggestionAllowed = false
        }
    }

    val navController = lazy {
        (requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * True until the hint picker has been requested once; both the click handler and a rejection
     * clear it.
     */
    var suggestionAllowed = true
    lateinit var binding: DialogInputBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogInputBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.onFocusChangeListener = LoginFocusChangeListener()
        binding.title.setOnClickListener {
            if (suggestionAllowed) {
                // The hint intent is fetched asynchronously and passed to
                // LoginIntentSenderHandler, but the flag is cleared straight away, so a failed
                // fetch is not retried on later taps.
                Identity.getSignInClient(requireActivity())
                    .getPhoneNumberHintIntent(GetPhoneNumberHintIntentRequest.builder().build())
                    .addOnSuccessListener { LoginIntentSenderHandler(this@LoginFragment)(it) }
                suggestionAllowed = false
            }
        }
        binding.done.setOnClickListener {
            ViewUtils.hideKeyboard(requireActivity())
            // The checks below only test emptiness and an exact length of 10, not digits.
            val mobile = binding.title.text!!.toString().trim { it <= ' ' }
            if (TextUtils.isEmpty(mobile)) {
                showError("Mobile number required!", "Please enter mobile number")
            } else if (mobile.length != 10) {
                showError("Enter valid number!", "Please enter valid number!")
            } else {
                viewModel.sendLoginOtp(loginMode, mobile, AppUtils.getDeviceId(requireContext()))
            }
        }
        // The toolbar is reached through the binding's listenerRegistry.listeners view and cast to
        // Toolbar; the cast throws if that view is of another type.
        val toolbar = binding.listenerRegistry.listeners as Toolbar
        toolbar.apply {
            setNavigationIcon(R.drawable.ic_action_back_arrow)
            setNavigationOnClickListener { activity?.onBackPressed() }
            title = getString(R.string.sign_up_or_login)
        }
        viewModel.loginResultLiveData.observe(viewLifecycleOwner, EventObserver(LoginStateHandler(this@LoginFragment)))
        // Marks this as onboarding page 1; the OTP screen sets 2.
        viewModel.pageIndex = 1

    }


    /**
     * Puts the error stroke on the field, shows mobVal in the header and showMob as a long toast;
     * nothing here clears this error state.
     */
    fun showError(mobVal: String, showMob: String) {
        binding.title.setBackgroundResource(R.drawable.dr_edit_box_error_stroke)
        binding.header.text = mobVal
        binding.header.visibility = View.VISIBLE
        AppUtils.showToast(requireContext(), showMob, Toast.LENGTH_LONG)
    }

}
