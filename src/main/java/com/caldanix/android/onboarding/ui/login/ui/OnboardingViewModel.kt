/*
 * Holds the login and OTP state of onboarding. Each action first publishes a loading Resource to
 * its LiveData, then runs a use case on viewModelScope with a callback object that is given this
 * view model. Results travel as SingleUseValue-wrapped Resource values, so a screen can consume
 * each outcome once. Each *LiveData property refers to the same object as its mutable field, and
 * the other state, such as pageIndex and the pending mobile number, device id and OTP, is plain
 * mutable fields that callers read and write.
 */
package com.caldanix.android.onboarding.ui.login.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.calendar.RequestSender
import app.contentui.SingleUseValue
import app.core.Resource
import com.caldanix.android.onboarding.data.dto.login.LoginSuccessDto
import com.caldanix.android.onboarding.data.dto.login.OnboardingDataDto
import com.caldanix.android.onboarding.data.dto.login.SmsOtpData
import com.caldanix.android.onboarding.data.dto.login.VerifyOtpResponseDto
import loginusecase.LoginUserUseCase
import loginusecase.LoginWithOtpUseCase
import loginusecase.LoginWithRegUseCase
import loginusecase.LoginWithTrueCallerUseCase
import loginusecase.OnboardingDataStore
import loginusecase.ResendOtpUseCase
import loginusecase.VerifyOtpUseCase
import com.caldanix.android.app.AppController
import verify.otp.callbacks.AuxEitherCallback
import verify.otp.callbacks.DeviceInfoLaunchCallback
import verify.otp.callbacks.LoginEitherCallback
import verify.otp.callbacks.OtpEitherHandler

class OnboardingViewModel(
    val loginUserUseCase: LoginUserUseCase,
    private val verifyOtp: VerifyOtpUseCase,
    val resendOtpUseCase: ResendOtpUseCase,
    val getOnboardingDataUseCase: OnboardingDataStore,
    private val loginUserWithOtpDao: LoginWithOtpUseCase,
    val loginWithRegUseCase: LoginWithRegUseCase,
    val loginUserWithTrueCaller: LoginWithTrueCallerUseCase,
    val updateFcmTokenUseCase: RequestSender
) : ViewModel()  {
    /**
     * loginResultLiveData refers to this same MutableLiveData, so observers of either name see the
     * same values, and either name can be written to. The same holds for every pair below.
     */
    val loginResult = MutableLiveData<SingleUseValue<Resource<LoginSuccessDto>>>()
    val loginResultLiveData = loginResult

    /**
     * Typed Any, so observers get an untyped value and must check what it is.
     */
    val resendOtpResult = MutableLiveData<Any>()

    val verifyOtpResult = MutableLiveData<SingleUseValue<Resource<VerifyOtpResponseDto>>>()
    val verifyOtpResultLiveData = verifyOtpResult

    val trueCallerLoginResult = MutableLiveData<SingleUseValue<Resource<LoginSuccessDto>>>()
    val trueCallerLoginResultLiveData = trueCallerLoginResult

    val onboardingDataResult = MutableLiveData<SingleUseValue<Resource<OnboardingDataDto>>>()
    val onboardingDataResultLiveData = onboardingDataResult

    val regLoginResult = MutableLiveData<SingleUseValue<Resource<LoginSuccessDto>>>()
    val regLoginResultLiveData = regLoginResult

    val otpLoginResult = MutableLiveData<SingleUseValue<Resource<LoginSuccessDto>>>()
    val otpLoginResultLiveData = otpLoginResult

    val smsOtpResult = MutableLiveData<SingleUseValue<Resource<SmsOtpData>>>()
    val smsOtpResultLiveData = smsOtpResult

    val resendLoginResult = MutableLiveData<SingleUseValue<Resource<LoginSuccessDto>>>()
    val resendLoginResultLiveData = resendLoginResult

    var pageIndex = 1

    var pendingMobileNumber = ""
    var pendingDeviceId = ""
    var pendingOtp = ""

    fun sendLoginOtp(flag: Int, mobileNumber: String, deviceId: String) {
        // postValue delivers the loading state later on the main thread. If another postValue
        // lands before that dispatch, only the later value reaches observers.
        loginResult.postValue(SingleUseValue(Resource.factory.loading()))
        val request = LoginUserUseCase.OtpRequest(mobileNumber, deviceId, flag)
        loginUserUseCase.execute(request, viewModelScope, LoginEitherCallback(this))
    }

    /** user_login for an existing user (action 1): the result goes to otpLoginResult. */
    fun getLoginWithOtpResult(userId: Int, otp: String, deviceId: String, deviceDetails: String) {
        // Setting .value, unlike postValue in sendLoginOtp, must happen on the main thread and
        // notifies observers at once.
        otpLoginResult.value = SingleUseValue(Resource.loading())
        val params = LoginWithOtpUseCase.Params(userId, otp, deviceId, deviceDetails)
        loginUserWithOtpDao.execute(params, viewModelScope, AuxEitherCallback(this))
    }

    /** new_user_login for a new user: the result goes to verifyOtpResult. */
    fun getVerifyOtpResult(userId: Int, otp: String) {
        verifyOtpResult.value = SingleUseValue(Resource.loading())
        verifyOtp.execute(VerifyOtpUseCase.Params(userId, otp), viewModelScope, OtpEitherHandler(this))
    }

    /** Sends the stored push token, when there is one, for the signed-in user. */
    fun sendPushToken() {
        // Returns without doing anything when no fb_token preference is stored. An empty stored
        // string is not null, so it is still passed on.
        val token = AppController.getInstance().getPreferences().prefs.getString("fb_token", null) ?: return
        DeviceInfoLaunchCallback(this).invoke(token)
    }

    // Posts the read OTP as a success, or the error when no OTP was read.
    fun postSmsOtpResult(otp: String?, error: String?) {
        // isNullOrEmpty treats "" like null, so an empty OTP is posted as an error carrying the
        // error message, which may itself be null.
        if (!otp.isNullOrEmpty()) {
            smsOtpResult.postValue(SingleUseValue(
                Resource.factory.success(
                    SmsOtpData(otp, true, "")
                )
            ))
        } else {
            smsOtpResult.postValue(SingleUseValue(
                Resource.factory.errorWithModel(msg = error)
            ))
        }
    }

}
