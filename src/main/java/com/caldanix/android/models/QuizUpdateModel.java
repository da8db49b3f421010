package com.caldanix.android.models;

import com.google.gson.annotations.SerializedName;

/**
 * The reply to an in-lesson quiz answer: success 1 or 0 and the message to show.
 */
public class QuizUpdateModel {
    @SerializedName("success")
    private int success;
    @SerializedName("msg")
    private String msg;

    public int getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
