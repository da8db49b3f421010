/*
 * Holds a response that pairs a success code and msg with a CourseInfoModel under "data". The
 * accessors pass values through unchanged, so any check of success is left to the caller.
 */
package com.caldanix.android.models.course;

import com.caldanix.android.models.CourseInfoModel;

import com.google.gson.annotations.SerializedName;

public class SuccessMod {

	@SerializedName("success")
	private int success;
	@SerializedName("msg")
	private String msg;
	@SerializedName("data")
	private CourseInfoModel courses;
	
	public CourseInfoModel getCourses() {
		return courses;
	}
	public String getMsg() {
		return msg;
	}
	public int getSuccess() {
		return success;
	}
	public void setCourses(CourseInfoModel courses) {
		this.courses = courses;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setSuccess(int success) {
		this.success = success;
	}
	
}
