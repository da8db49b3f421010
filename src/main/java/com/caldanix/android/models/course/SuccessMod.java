package com.caldanix.android.models.course;

import com.caldanix.android.models.CourseInfoModel;

import json.JsonKey;

/**
 * Envelope whose "data" object is a single CourseInfoModel, exposed under the name courses.
 */
public class SuccessMod {

	@JsonKey("success")
	private int success;
	@JsonKey("msg")
	private String msg;
	@JsonKey("data")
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
