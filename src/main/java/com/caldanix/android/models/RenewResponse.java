/*
 * Read-only view of a renewal response: Gson fills a RenewData object from "data", plus the
 * message and the success code, and only getters are exposed.
 */
package com.caldanix.android.models;

import com.google.gson.annotations.SerializedName;

public class RenewResponse {

    @SerializedName("data")
    private RenewData data;

    @SerializedName("msg")
    private String msg;

    @SerializedName("success")
    private int success;

    public RenewData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getSuccess() {
        return success;
    }
}
