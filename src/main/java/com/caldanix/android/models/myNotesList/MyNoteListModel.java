/*
 * Wraps one page of the notes-list response: the server message and success code, the paging
 * counters, and the MyNoteData entries for that page, all exposed through plain getters and
 * setters.
 */
package com.caldanix.android.models.myNotesList;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MyNoteListModel {

    @SerializedName("msg")
    private String msg;
    @SerializedName("page")
    private Integer page;
    @SerializedName("success")
    private Integer success;
    @SerializedName("total_page")
    private Integer totalPage;
    @SerializedName("total_result")
    private Integer totalResult;
    /**
     * This stays null, not empty, when the response has no data key, so callers of getData must
     * check for null before iterating.
     */
    @SerializedName("data")
    private List<MyNoteData> data = null;

    public List<MyNoteData> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getSuccess() {
        return success;
    }

    public Integer getTotalPage() {
        return totalPage;
    }

    public Integer getTotalResult() {
        return totalResult;
    }

    public void setData(List<MyNoteData> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }

    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }

    public void setTotalResult(Integer totalResult) {
        this.totalResult = totalResult;
    }
}
