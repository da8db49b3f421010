/*
 * Holds a response whose "data" object carries an otp string and a playbackInfo string, next to
 * msg and a success code.
 */
package com.caldanix.android.models;

import com.google.gson.annotations.SerializedName;

public class VideoOTPModel {
	@SerializedName("data")
	private OtpData otpData;
	@SerializedName("msg")
	private String msg;
	@SerializedName("success")
	private int success;
	
	public String getMsg() {
		return msg;
	}
	public OtpData getOtpData() {
		return otpData;
	}
	public int getSuccess() {
		return success;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setOtpData(OtpData otpData) {
		this.otpData = otpData;
	}
	public void setSuccess(int success) {
		this.success = success;
	}
	/**
	 * OtpData is a non-static inner class and has getters only, so callers cannot change its two
	 * values after parsing.
	 */
	public class OtpData {
		@SerializedName("otp")
		private String otp;
		@SerializedName("playbackInfo")
		private String playInfo;
		
		public String getOtp() {
			return otp;
		}
		public String getPlayInfo() {
			return playInfo;
		}
		
	}
}
