package com.caldanix.android.models;

import java.util.List;

import ql.b_2;

/**
 * Fields stay unset until filled: success is 0 and faqsList is null.
 */
public class FaqsSuccessModel {

    @b_2("data")
    private List<FaqsModel> faqsList;

    @b_2("msg")
    private String msg;

    @b_2("success")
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
