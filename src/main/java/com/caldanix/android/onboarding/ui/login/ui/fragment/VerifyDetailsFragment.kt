/*
 * Collects a name and an email on an onboarding form step and sends them to the activity-scoped
 * OnboardingViewModel's registration use case, together with the OTP and login flag from the
 * navigation arguments. onViewCreated wires the submit button to submitDetails, attaches text
 * watchers to both inputs, and observes regLoginResultLiveData through an EventObserver that wraps
 * VerifyDetailsStateHandler. submitDetails posts a loading value before it starts the use case.
 * The companion helpers toggle the loading view and show field errors for callers that hold the
 * fragment.
 */
package com.caldanix.android.onboarding.ui.login.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.google.android.material.textfield.TextInputEditText
import com.caldanix.android.R
import com.caldanix.android.onboarding.ui.login.ui.OnboardingViewModel
import app.contentui.EventObserver
import app.databinding2.LoginFormBaseBinding
import android.os.SystemClock
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import app.contentui.SingleUseValue
import app.core.Resource
import app.utils.AppUtils
import com.caldanix.android.app.AppController
import loginusecase.LoginWithRegUseCase
import verify.otp.callbacks.SocialEitherCallback
import login.LoginListener
import onboarding.login.EmailTextWatcher
import onboarding.login.NameTextWatcher
import onboarding.login.VerifyDetailsFragmentArgs
import onboarding.login.VerifyDetailsFragmentBase
import onboarding.login.VerifyDetailsStateHandler

class VerifyDetailsFragment : VerifyDetailsFragmentBase() {

    /**
     * otp may be null and is then sent as an empty string; trueCallerLogin is passed to the use
     * case unchanged.
     */
    val args by navArgs<VerifyDetailsFragmentArgs>()

    lateinit var binding: LoginFormBaseBinding

    /**
     * Set only in onAttach, and only when the host context implements LoginListener; otherwise it
     * stays null.
     */
    var listener: LoginListener? = null

    override fun onAttach(context: Context) {
        if (context is LoginListener) {
            listener = context
        }
        super.onAttach(context)
    }

    /**
     * Elapsed-realtime milliseconds of the last accepted submit, where 0 means none yet.
     */
    var lastSentTime: Long = 0

    /**
     * Scoped to the activity, so pageIndex and the result live data are shared with the other
     * fragments of that activity.
     */
    val viewModel by activityViewModels<OnboardingViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding must be assigned here, because onViewCreated and submitDetails read it without a
        // null check.
        binding = LoginFormBaseBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner removes the observer when this fragment's view is
        // destroyed.
        viewModel.regLoginResultLiveData.observe(viewLifecycleOwner, EventObserver(VerifyDetailsStateHandler(this)))
        binding.submitButton.setOnClickListener { submitDetails() }
        // firstInput holds the email and secondInput the name; their errors go to titleView and
        // messageView respectively.
        binding.firstInput.addTextChangedListener(EmailTextWatcher(this))
        binding.secondInput.addTextChangedListener(NameTextWatcher(this))
        viewModel.pageIndex = 3
    }

    /**
     * Checks the name and email and registers the new user with them and the verified OTP; a click
     * within a second of the last accepted one is dropped.
     */
    fun submitDetails() {
        // The timestamp is taken before validation, so a rejected form also opens a new window.
        // For example, clicks at 5000 and 5600 ms: the second returns because 600 < 1000, while a
        // click at 6000 ms passes.
        if (SystemClock.elapsedRealtime() - lastSentTime < 1000) return
        lastSentTime = SystemClock.elapsedRealtime()
        // The trim predicate strips every character up to and including the space, so control
        // characters at either end are removed too.
        val trimName: String = binding.secondInput.text!!.toString().trim { it <= ' ' }
        val trimEmail: String = binding.firstInput.text!!.toString().trim { it <= ' ' }
        var isError = false
        if (TextUtils.isEmpty(trimName)) {
            isError = true
            showFieldError(binding.secondInput, binding.messageView, "Please enter your name", true)
        }
        if (TextUtils.isEmpty(trimEmail)) {
            isError = true
            showFieldError(binding.firstInput, binding.titleView, "Please enter your email", true)
        }
        // This returns at once for a badly formatted email, but by then an empty-name error has
        // already been shown.
        if (!TextUtils.isEmpty(trimEmail) && !AppUtils.isValidEmail(trimEmail)) {
            showFieldError(binding.firstInput, binding.titleView, "Please enter valid email", true)
            return
        }
        // Both empty checks run before this return, so one click can flag both fields.
        if (isError) return
        // Loading is posted before the request is started, so observers see it first.
        viewModel.regLoginResult.postValue(SingleUseValue(Resource.loading()))
        // The argument order is user id from preferences, name, email, OTP, device id, device
        // details and the login flag.
        val params = LoginWithRegUseCase.Params(
            AppController.getInstance().getPreferences().getUserId(), trimName, trimEmail, args.otp.orEmpty(),
            AppUtils.getDeviceId(requireActivity().applicationContext),
            AppUtils.getDeviceDetailsToString(requireContext()), args.trueCallerLogin
        )
        // The request runs in viewModelScope, so it is not tied to this fragment's view; its
        // result goes to SocialEitherCallback built on the view model.
        viewModel.loginWithRegUseCase.execute(params, viewModel.viewModelScope, SocialEitherCallback(viewModel))
    }

    companion object {

        fun updateLoadingState(fragment: VerifyDetailsFragment, isLoading: Boolean) {
            if (fragment.binding != null) {
                if (isLoading) {
                    fragment.binding.loadingView.show()
                } else {
                    fragment.binding.loadingView.hide()
                }
            }
        }

        /**
         * Shows the error text below a field; optionally marks the field with the error stroke.
         */
        fun showFieldError(editText: TextInputEditText, textView: TextView, error: String, netError: Boolean) {
            // netError only adds the red error stroke and nothing here restores the old
            // background; the error text is shown in every case.
            if (netError) {
                editText.setBackgroundResource(R.drawable.dr_edit_box_error_stroke)
            }
            textView.text = error
            textView.visibility = View.VISIBLE
        }
    }
}
