/*
 * Wraps a login reply: a success code, a message and the user record under "data", which Gson
 * parses into a UserDataModel; absent keys leave 0 or null.
 */
package com.caldanix.android.models;

import com.google.gson.annotations.SerializedName;

public class LoginSuccessModel {

    @SerializedName("success")
    private int success;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private UserDataModel userDataModel;


    public String getMsg() {
        return msg;
    }

    public int getSuccess() {
        return success;
    }

    public UserDataModel getUserDataModel() {
        return userDataModel;
    }

}
