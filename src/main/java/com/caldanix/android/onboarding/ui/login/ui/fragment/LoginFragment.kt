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
import app.chat.handlers.ActionClickListener
import app.chat.handlers.ClickListener
import app.chat.handlers.SwitchClickListener
import app.utils.AppUtils
import app.contentui.EventObserver
import app.databinding2.DialogInputBinding
import logging.AppLogger
import onboarding.login.LoginFocusChangeListener
import onboarding.login.LoginFragmentBase
import onboarding.login.LoginStateHandler

class LoginFragment : LoginFragmentBase() {


    val viewModel: OnboardingViewModel by activityViewModels()

    val loginMode = 1
    /**
     * Registered as a property initializer because launchers must be registered before the
     * fragment is started.
     */
    private val phoneHintLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
        if (it.data != null && it.resultCode == Activity.RESULT_OK) {
            val phoneResult = it.data?.getStringExtra("phone_number_hint_result")
            // Drops the first three characters, so "+919876543210" becomes "9876543210"; throws if
            // the hint is shorter than three characters.
            val number = phoneResult?.substring(3)
            AppLogger.log("mobile got  --> %s and substring mobile %s", phoneResult, number)
            AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.SuggestAccept("login_screen", phoneResult))
            binding.inputField.setText(number)
            // Throws when the result has no number extra; otherwise puts the cursor at the end of
            // the filled number.
            binding.inputField.setSelection(number!!.length)
        } else {
            AppLogger.log("user selected none of the phone numbers")
            AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.SuggestReject)
            // A rejected or cancelled hint leaves this flag false for the rest of the fragment's
            // life.
            suggestionAllowed = false
        }
    }

    private val navController = lazy {
        (requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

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
        binding.inputField.onFocusChangeListener = LoginFocusChangeListener()
        binding.inputField.setOnClickListener(ClickListener(this@LoginFragment, 6))
        binding.submitButton.setOnClickListener(SwitchClickListener(this@LoginFragment, 7))
        // Throws ClassCastException if the layout's toolbar is not an appcompat Toolbar.
        val toolbar = binding.inputLayout.toolbar as Toolbar
        toolbar.apply {
            setNavigationIcon(R.drawable.ic_action_back_arrow)
            setNavigationOnClickListener(ActionClickListener(this@LoginFragment, 7))
            title = getString(R.string.sign_up_or_login)
        }
        viewModel.loginResultExposed.observe(viewLifecycleOwner, EventObserver(LoginStateHandler(this@LoginFragment)))
        // Login is page 1; the OTP screen sets 2.
        viewModel.pageIndex = 1

    }


    fun showError(mobVal: String, showMob: String) {
        binding.inputField.setBackgroundResource(R.drawable.dr_edit_box_error_stroke)
        binding.messageText.text = mobVal
        binding.messageText.visibility = View.VISIBLE
        AppUtils.showToast(requireContext(), showMob, Toast.LENGTH_LONG)
    }

}
