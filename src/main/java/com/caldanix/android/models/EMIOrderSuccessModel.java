/*
 * Holds a response with an int success code, an amount and an order number; Gson fills each from
 * its @SerializedName key, and the amount stays a String rather than a number.
 */
package com.caldanix.android.models;

import com.google.gson.annotations.SerializedName;

public class EMIOrderSuccessModel {

  @SerializedName(value = "amount")
  private String amount;

  @SerializedName(value = "success")
  private int success;

  @SerializedName(value = "order_no")
  private String orderNo;

  public String getAmount() {
    return amount;
  }

  public String getOrderNo() {
    return orderNo;
  }

  public int getSuccess() {
    return success;
  }

  public void setAmount(String amount) {
    this.amount = amount;
  }

  public void setOrderNo(String orderNo) {
    this.orderNo = orderNo;
  }

  public void setSuccess(int success) {
    this.success = success;
  }
}
