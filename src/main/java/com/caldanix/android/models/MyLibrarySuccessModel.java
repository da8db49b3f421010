/*
 * Top-level library reply: a success code, a message, a time value and the list of course-type
 * groups under "data", all filled by Gson.
 */
package com.caldanix.android.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MyLibrarySuccessModel {

    @SerializedName("success")
    private int success;
    @SerializedName("msg")
    private String msg;
    /**
     * Read as a long so that values beyond the int range parse without overflow; no setter exists,
     * so only parsing sets it.
     */
    @SerializedName("time")
    private long time;
    @SerializedName("data")
    private List<MyLibrarySubModel> mList;

    /**
     * Prints success, msg and the group list but leaves out time.
     */
    @Override
    public String toString() {
        return "MyLibrarySuccessModel{" +
                "success=" + success +
                ", msg='" + msg + '\'' +
                ", mList=" + mList +
                '}';
    }

    public String getMsg() {
        return msg;
    }

    public int getSuccess() {
        return success;
    }

    public long getTime() {
        return time;
    }

    public List<MyLibrarySubModel> getmList() {
        return mList;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public void setmList(List<MyLibrarySubModel> mList) {
        this.mList = mList;
    }
}
