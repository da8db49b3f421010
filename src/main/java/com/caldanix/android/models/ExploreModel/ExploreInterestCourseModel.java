/*
 * Holds one course entry that Gson reads from the JSON keys course_title, course_id, thumbnail_url
 * and free_course. The getters and setters only read and replace these fields, with no checks.
 */
package com.caldanix.android.models.ExploreModel;

import com.google.gson.annotations.SerializedName;

public class ExploreInterestCourseModel {

	@SerializedName("course_title")
	private String courseTitle;
	@SerializedName("course_id")
	private int courseId;
	@SerializedName("thumbnail_url")
	private String imgUrl;
	/**
	 * freeCourse keeps the raw int from the JSON; nothing here limits it to particular values or
	 * reads meaning from it.
	 */
	@SerializedName("free_course")
	private int freeCourse;
	
	public int getCourseId() {
		return courseId;
	}
	public String getCourseTitle() {
		return courseTitle;
	}
	public int getFreeCourse() {
		return freeCourse;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public void setCourseId(int courseId) {
		this.courseId = courseId;
	}
	public void setCourseTitle(String courseTitle) {
		this.courseTitle = courseTitle;
	}
	public void setFreeCourse(int freeCourse) {
		this.freeCourse = freeCourse;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	
	
}
