package com.caldanix.android.models;

import json.JsonKey;

/**
 * The data key fills userDataModel. With only getters, values arrive only through the mapper.
 */
public class LoginSuccessModel {

    @JsonKey("success")
    private int success;
    @JsonKey("msg")
    private String msg;
    @JsonKey("data")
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
