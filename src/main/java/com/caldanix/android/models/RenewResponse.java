package com.caldanix.android.models;

import ql.b_2;

/**
 * Read-only: there are no setters, so all fields keep their defaults until assigned directly.
 */
public class RenewResponse {

    @b_2("data")
    private RenewData data;

    @b_2("msg")
    private String msg;

    @b_2("success")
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
