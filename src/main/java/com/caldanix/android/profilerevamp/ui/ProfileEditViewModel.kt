/*
 * Turns the activity's OTP requests into flows built by FlowBuilder and collects each one in
 * viewModelScope, so collection ends when the view model is cleared. requestOtp hands every
 * emitted item to emitFlow, and verifyOtp hands every item to emitState. Each call starts a new,
 * independent collection; the unused contact argument arrives as an empty string.
 */
package com.caldanix.android.profilerevamp.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Resource
import flows.FlowBuilder
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import profile.ProfileUpdateUseCase
import profile.ProfileUpdateVerifyOtpUseCase
import app.profile2.emitFlow
import app.profile2.emitState
import app.profile2.sendOtp
import app.profile2.verifyOtp

class ProfileEditViewModel(
    val profileUpdateUseCase: ProfileUpdateUseCase,
    val profileUpdateVerifyOtpCase: ProfileUpdateVerifyOtpUseCase
) : ViewModel() {

    val _otpRequestEvents = MutableSharedFlow<Resource<*>>()
    val otpRequestFlow = _otpRequestEvents

    val _verifyOtpEvents = MutableSharedFlow<Resource<*>>()
    val verifyOtpFlow = _verifyOtpEvents

    fun requestOtp(type: Int, mobile: String, email: String) {
        val flow = FlowBuilder.build { sendOtp(mobile, email, type) }
        flow.onEach { emitFlow(it) }.launchIn(viewModelScope)
    }

    fun verifyOtp(type: Int, mobile: String, email: String, otp: String) {
        val flow = FlowBuilder.build { verifyOtp(mobile, email, otp, type) }
        flow.onEach { emitState(it) }.launchIn(viewModelScope)
    }
}
