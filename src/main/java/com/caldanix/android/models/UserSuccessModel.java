/*
 * Holds a user reply with a success flag, a message, a "data" object typed as UserModl and a
 * purchase history list of PurchaseHistoryListModel entries.
 */
package com.caldanix.android.models;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Java serialization writes the whole object graph, so the nested types must also be serializable
 * when this object is written that way.
 */
public class UserSuccessModel implements Serializable {

    @SerializedName("success")
    private int success;

    @SerializedName("data")
    private UserModl userModel;

    @SerializedName("msg")
    private String msg;

    /**
     * Has a getter but no setter, so only deserialization fills it.
     */
    @SerializedName("purchase_history")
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
