package com.caldanix.android.models;

import com.google.gson.annotations.SerializedName;

/** The answer to enrolling in a free course: success 1 when enrolled, with a message to show. */
public class SaveFreeCourseSuccessModel {

    @SerializedName(value = "success")
    private int success;

    @SerializedName(value = "message")
    private String message;

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
