/*
 * Pairs an interest area's name and id with the course entries Gson reads from the JSON "course"
 * array. It also keeps a follow flag that callers set through setFollowed, independent of the
 * annotated keys.
 */
package com.caldanix.android.models.ExploreModel;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ExploreInterestModel {
	
	@SerializedName("interest_area_name")
	private String interestAreaName;
	@SerializedName("interest_area_id")
	private int interestAreaId;
	private boolean isFollowed;
	/**
	 * When the JSON has no "course" key this stays null rather than empty. The getter returns this
	 * same list object, so edits made through it change the model.
	 */
	@SerializedName("course")
	private List<ExploreInterestCourseModel> mInterestList;
	public ExploreInterestModel() {
		isFollowed = false;
	}
	public int getInterestAreaId() {
		return interestAreaId;
	}
	public String getInterestAreaName() {
		return interestAreaName;
	}
	public List<ExploreInterestCourseModel> getmInterestList() {
		return mInterestList;
	}
	public boolean isFollowed() {
		return isFollowed;
	}
	public void setFollowed(boolean isFollowed) {
		this.isFollowed = isFollowed;
	}
	public void setInterestAreaId(int interestAreaId) {
		this.interestAreaId = interestAreaId;
	}
	public void setInterestAreaName(String interestAreaName) {
		this.interestAreaName = interestAreaName;
	}
	public void setmInterestList(List<ExploreInterestCourseModel> mInterestList) {
		this.mInterestList = mInterestList;
	}
	
	
}
