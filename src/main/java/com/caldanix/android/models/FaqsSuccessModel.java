/*
 * Wraps a FAQ response: Gson turns the "data" array into a list of FaqsModel, stored beside the
 * message and the integer success flag.
 */
package com.caldanix.android.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class FaqsSuccessModel {

    @SerializedName("data")
    private List<FaqsModel> faqsList;

    @SerializedName("msg")
    private String msg;

    /**
     * A missing "success" key leaves this at 0.
     */
    @SerializedName("success")
    private int success;

    public List<FaqsModel> getFaqsList() {
        return faqsList;
    }

    public String getMsg() {
        return msg;
    }

    public int getSuccess() {
        return success;
    }
}
