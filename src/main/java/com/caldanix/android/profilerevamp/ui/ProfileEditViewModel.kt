package com.caldanix.android.profilerevamp.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.measurement.l8_2
import flows.FlowBuilder
import kotlinx.coroutines.flow.MutableSharedFlow
import profile.ProfileUpdateUseCase
import profile.ProfileUpdateVerifyOtpUseCase
import app.profile2.EmitFlowCoroutine
import app.profile2.EmitStateCoroutine
import app.profile2.SendOtpCoroutine
import app.profile2.VerifyOtpCoroutine

class ProfileEditViewModel(
    val profileUpdateUseCase: ProfileUpdateUseCase,
    val profileUpdateVerifyOtpCase: ProfileUpdateVerifyOtpUseCase
) : ViewModel() {

    /**
     * With no replay, an event emitted while nothing is collecting is dropped, not delivered
     * later.
     */
    val _otpRequestEvents = MutableSharedFlow<Any>()
    val otpRequestFlow = _otpRequestEvents

    val _verifyOtpEvents = MutableSharedFlow<Any>()
    val verifyOtpFlow = _verifyOtpEvents

    /**
     * Callers pass exactly one of mobile or email as non-empty, matching type.
     */
    fun requestOtp(type: Int, mobile: String, email: String) {
        val flow = FlowBuilder.build(SendOtpCoroutine(this, mobile, email, type, null))
        l8_2.E(l8_2.F(EmitFlowCoroutine(this, null), flow), viewModelScope)
    }

    /**
     * The otp goes with the same mobile/email and type used for the request. The work runs in
     * viewModelScope and is cancelled when the view model is cleared.
     */
    fun verifyOtp(type: Int, mobile: String, email: String, otp: String) {
        val flow = FlowBuilder.build(VerifyOtpCoroutine(this, mobile, email, otp, type, null))
        l8_2.E(l8_2.F(EmitStateCoroutine(this, null), flow), viewModelScope)
    }
}
