/*
 * Describes one EMI instalment row as Gson decodes it: title, validity date and day counts,
 * payment status as both id and text, amount, an active marker and the row's own id.
 */
package com.caldanix.android.models;

import com.google.gson.annotations.SerializedName;

public class EmiValidityModel {

  @SerializedName(value = "title")
  private String emiTitle;

  /**
   * valid_upto stays a raw String, while validity and validity_day_left are int counts.
   */
  @SerializedName(value = "valid_upto")
  private String validUpTo;

  @SerializedName(value = "validity")
  private int validity;

  @SerializedName(value = "validity_day_left")
  private int validityDayLeft;

  /**
   * The status arrives twice, as an int id and as a display String; nothing here keeps the two
   * consistent.
   */
  @SerializedName(value = "payment_status_id")
  private int payStatusId;

  @SerializedName(value = "payment_status")
  private String payStatus;

  @SerializedName(value = "emi_amount")
  private int emiAmount;

  @SerializedName(value = "current_active_emi")
  private int activeEmi;

  @SerializedName(value = "order_course_emi_id")
  private int emiId;

  /**
   * Not bound to any snake_case key; Gson would fill it only from a JSON key spelled manualActive,
   * so without one it stays 0 until setManualActive changes it, independent of activeEmi.
   */
  private int manualActive = 0;

  public int getManualActive() {
    return manualActive;
  }

  public String getEmiTitle() {
    return emiTitle;
  }

  public String getValidUpTo() {
    return validUpTo;
  }

  public int getValidity() {
    return validity;
  }

  public int getValidityDayLeft() {
    return validityDayLeft;
  }

  public int getPayStatusId() {
    return payStatusId;
  }

  public String getPayStatus() {
    return payStatus;
  }

  public int getEmiAmount() {
    return emiAmount;
  }

  public int getActiveEmi() {
    return activeEmi;
  }

  public int getEmiId() {
    return emiId;
  }

  public void setActiveEmi(int activeEmi) {
    this.activeEmi = activeEmi;
  }

  public void setEmiAmount(int emiAmount) {
    this.emiAmount = emiAmount;
  }

  public void setEmiId(int emiId) {
    this.emiId = emiId;
  }

  public void setEmiTitle(String emiTitle) {
    this.emiTitle = emiTitle;
  }

  public void setManualActive(int manualActive) {
    this.manualActive = manualActive;
  }

  public void setPayStatus(String payStatus) {
    this.payStatus = payStatus;
  }

  public void setPayStatusId(int payStatusId) {
    this.payStatusId = payStatusId;
  }

  public void setValidUpTo(String validUpTo) {
    this.validUpTo = validUpTo;
  }

  public void setValidity(int validity) {
    this.validity = validity;
  }

  public void setValidityDayLeft(int validityDayLeft) {
    this.validityDayLeft = validityDayLeft;
  }
}
