package com.caldanix.android.models;

import java.io.Serializable;
import java.util.List;

import serialization.JsonKey;

/**
 * Envelope for a user call: flag, message, the user under "data" and purchase history. Serializing
 * it also writes the nested UserModl and history list, so those types must be Serializable too.
 */
public class UserSuccessModel implements Serializable {

    @JsonKey("success")
    private int success;

    @JsonKey("data")
    private UserModl userModel;

    @JsonKey("msg")
    private String msg;

    @JsonKey("purchase_history")
    private List<PurchaseHistoryListModel> purchaseHistoryList;

    public String getMsg() {
        return msg;
    }

    public List<PurchaseHistoryListModel> getPurchaseHistoryList() {
        return purchaseHistoryList;
    }

    public int getSuccess() {
        return success;
    }

    public UserModl getUserModel() {
        return userModel;
    }

    //Setters :

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public void setUserModel(UserModl userModel) {
        this.userModel = userModel;
    }
}
