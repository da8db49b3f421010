/*
 * Holds one page of quiz results from a paged JSON response: page, total_page and total_result sit
 * beside the results list, msg and a success code. Gson fills the fields and callers read them
 * through getters. Nothing here checks that the counts agree with the list size or that page stays
 * within totalPage.
 */
package com.caldanix.android.models.courseNotifications;

import com.caldanix.android.models.courseNotifications.results.QuizResult;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class QuizNotificationResponse {

	@SerializedName("msg")
	private String msg;
	@SerializedName("success")
	private int success;
	@SerializedName("page")
	private int page;
	@SerializedName("total_page")
	private int totalPage;
	@SerializedName("total_result")
	private int totalResult;
	/**
	 * results is null, not an empty list, when the JSON has no "results" key.
	 */
	@SerializedName("results")
	private List<QuizResult> results;
	
	public String getMsg() {
		return msg;
	}
	public int getPage() {
		return page;
	}
	public List<QuizResult> getResults() {
		return results;
	}
	public int getSuccess() {
		return success;
	}
	public int getTotalPage() {
		return totalPage;
	}
	public int getTotalResult() {
		return totalResult;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setPage(int page) {
		this.page = page;
	}
	public void setResults(List<QuizResult> results) {
		this.results = results;
	}
	public void setSuccess(int success) {
		this.success = success;
	}
	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}
	public void setTotalResult(int totalResult) {
		this.totalResult = totalResult;
	}
	
}
