/*
 * Carries one page of text results from a paged response: the current page, the total pages and
 * total results, the msg, the success code and the Results_txt list. All values arrive through
 * Gson or the setters unchecked, so page may exceed totalPage and totalResult need not match the
 * list size.
 */
package com.caldanix.android.models.courseNotifications;

import com.caldanix.android.models.courseNotifications.results.Results_txt;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TxtNotificationModel{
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
	 * A JSON body without "results" leaves this null, so callers must test for null before
	 * iterating.
	 */
	@SerializedName("results")
	private List<Results_txt> results;
	
	public String getMsg() {
		return msg;
	}
	public int getPage() {
		return page;
	}
	public List<Results_txt> getResults() {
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
	public void setResults(List<Results_txt> results) {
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
