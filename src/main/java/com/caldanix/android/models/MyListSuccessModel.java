/*
 * Top-level list reply with a success code, a message and a list of MyListSubModel entries, all
 * filled by Gson from the annotated keys.
 */
package com.caldanix.android.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MyListSuccessModel {
    @SerializedName("success")
    private int success;
    /**
     * The field is named message, but Gson reads it from the "msg" key.
     */
    @SerializedName("msg")
    private String message;
    @SerializedName("data")
    private List<MyListSubModel> myList;


    public String getMessage() {
        return message;
    }

    public List<MyListSubModel> getMyList() {
        return myList;
    }

    public int getSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMyList(List<MyListSubModel> myList) {
        this.myList = myList;
    }

    public void setSuccess(int success) {
        this.success = success;
    }
}
