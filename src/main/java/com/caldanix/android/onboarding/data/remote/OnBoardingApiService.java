/*
 * Declares the onboarding endpoints as Kotlin suspend functions for Retrofit. Each method ends in
 * a Continuation, and its Object return carries either the parsed result or the suspension marker.
 * Form-encoded methods send their arguments as named fields, while saveSelectedExam and
 * loginWithTrueCaller serialize a request object as the body. Four calls identify the user by an
 * int user_id that the caller must already hold.
 */
package com.caldanix.android.onboarding.data.remote;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import com.caldanix.android.onboarding.data.dto.login.LoginSuccessDto;
import com.caldanix.android.onboarding.data.dto.login.OnboardingDataDto;
import com.caldanix.android.onboarding.data.dto.login.VerifyOtpResponseDto;

import kotlin.coroutines.Continuation;

import exampreference.ExamPreferenceList;
import exampreference.ExamPreferenceRequest;
import exampreference.ExamPreferenceResult;

import truecaller.TrueCallerLoginRequest;
import truecaller.TrueCallerLoginResult;

public interface OnBoardingApiService {

    @FormUrlEncoded
    @POST("user_entry")
    Object apiUserLogin(
            @Field("mobile") String mobile,
            @Field("device_id") String deviceId,
            @Field("action") int action,
            Continuation<? super LoginSuccessDto> continuation
    );

    @FormUrlEncoded
    @POST("resend_otp")
    Object resendOtp(
            @Field("user_id") int userId,
            @Field("action") int action,
            Continuation<? super LoginSuccessDto> continuation
    );

    /**
     * Unlike verifyOtp, this login also sends device_id and user_device_details with the otp, and
     * it expects a LoginSuccessDto.
     */
    @FormUrlEncoded
    @POST("user_login")
    Object otpUserLogin(
            @Field("user_id") int userId,
            @Field("otp") String otp,
            @Field("device_id") String deviceId,
            @Field("user_device_details") String userDeviceDetails,
            Continuation<? super LoginSuccessDto> continuation
    );

    /**
     * Retrofit writes the boolean as the form text true or false. The otp and device details
     * travel in the same request as the profile fields.
     */
    @FormUrlEncoded
    @POST("user_reg")
    Object apiUserRegister(
            @Field("user_id") int userId,
            @Field("name") String name,
            @Field("email") String email,
            @Field("otp") String otp,
            @Field("device_id") String deviceId,
            @Field("user_device_details") String userDeviceDetails,
            @Field("trueCallerLogin") boolean trueCallerLogin,
            Continuation<? super LoginSuccessDto> continuation
    );

    @GET("exam_preference")
    Object chooseExams(Continuation<? super ExamPreferenceList> continuation);

    @GET("loginslider/app")
    Object getOnboardingData(Continuation<? super OnboardingDataDto> continuation);

    /**
     * Shares the exam_preference path with chooseExams, so only the HTTP method tells the two
     * apart. The body goes out through the configured converter rather than as form fields.
     */
    @POST("exam_preference")
    Object saveSelectedExam(
            @retrofit2.http.Body ExamPreferenceRequest savedExamObject,
            Continuation<? super ExamPreferenceResult> continuation
    );

    @POST("new_user_login_truecaller")
    Object loginWithTrueCaller(
            @retrofit2.http.Body TrueCallerLoginRequest requestBody,
            Continuation<? super TrueCallerLoginResult> continuation
    );

    @FormUrlEncoded
    @POST("new_user_login")
    Object verifyOtp(
            @Field("user_id") int userId,
            @Field("otp") String otp,
            Continuation<? super VerifyOtpResponseDto> continuation
    );
}
