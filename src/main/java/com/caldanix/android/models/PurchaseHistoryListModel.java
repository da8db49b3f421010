/*
 * Holds one past order: its total amount, creation time, id, order number and the list of order
 * lines, all filled by Gson from the annotated keys. Being Serializable, it writes its
 * OrderDetailListModel entries along with it.
 */
package com.caldanix.android.models;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PurchaseHistoryListModel implements Serializable {

    /**
     * The capitalised field name does not matter to Gson, which reads it only from the "amount"
     * key.
     */
    @SerializedName("amount")
    private int Amount;
    /**
     * Kept as the raw "created_at" string, with no date parsing.
     */
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("order_detail")
    private List<OrderDetailListModel> orderDetailList;
    /**
     * orderId is a numeric id, while orderNo is a separate string read from "order_no"; the two
     * are not derived from each other.
     */
    @SerializedName("order_id")
    private int orderId;
    @SerializedName("order_no")
    private String orderNo;

    public int getAmount() {
        return Amount;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public List<OrderDetailListModel> getOrderDetailList() {
        return orderDetailList;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setAmount(int amount) {
        Amount = amount;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setOrderDetailList(List<OrderDetailListModel> orderDetailList) {
        this.orderDetailList = orderDetailList;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
