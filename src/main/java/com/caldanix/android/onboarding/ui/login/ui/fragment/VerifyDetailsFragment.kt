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
import app.chat.listeners.ActionClickListener2
import login.LoginListener
import onboarding.login.EmailTextWatcher
import onboarding.login.NameTextWatcher
import onboarding.VerifyDetailsFragmentArgs
import onboarding.login.VerifyDetailsFragmentBase
import onboarding.login.VerifyDetailsStateHandler

class VerifyDetailsFragment : VerifyDetailsFragmentBase() {

    private val args by navArgs<VerifyDetailsFragmentArgs>()

    lateinit var binding: LoginFormBaseBinding

    private var listener: LoginListener? = null

    /**
     * listener is set only when the host context implements LoginListener, so it stays null for
     * any other host.
     */
    override fun onAttach(context: Context) {
        if (context is LoginListener) {
            listener = context
        }
        super.onAttach(context)
    }

    private var lastSentTime: Long = 0

    /**
     * The view model is scoped to the activity, so it is shared with the other onboarding
     * fragments and outlives this fragment's view.
     */
    val viewModel by activityViewModels<OnboardingViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LoginFormBaseBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // re-created view does not stack a second observer.
        viewModel.regLoginResultExposed.observe(viewLifecycleOwner, EventObserver(VerifyDetailsStateHandler(this)))
        binding.submitButton.setOnClickListener(ActionClickListener2(this, 8))
        binding.firstInput.addTextChangedListener(EmailTextWatcher(this))
        binding.secondInput.addTextChangedListener(NameTextWatcher(this))
        // This screen writes its page index into the shared activity-scoped view model.
        viewModel.pageIndex = 3
    }

    companion object {

        fun updateLoadingState(fragment: VerifyDetailsFragment, isLoading: Boolean) {
            if (fragment.binding != null) {
                if (isLoading) {
                    fragment.binding.loadingView.l()
                } else {
                    fragment.binding.loadingView.k()
                }
            }
        }

        /**
         * Shows the error text below a field; optionally marks the field with the error stroke.
         */
        fun showFieldError(editText: TextInputEditText, textView: TextView, error: String, netError: Boolean) {
            // When netError is false the background is left as it was, so a stroke set by an
            // earlier call stays in place.
            if (netError) {
                editText.setBackgroundResource(R.drawable.dr_edit_box_error_stroke)
            }
            textView.text = error
            textView.visibility = View.VISIBLE
        }
    }
}
