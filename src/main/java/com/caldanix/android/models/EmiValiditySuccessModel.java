/*
 * Wraps an EMI validity response: the success code and message, the list of EmiValidityModel rows,
 * the payment options from payment_stream, the course price, start and validity dates, and an
 * offer message and status. Gson fills every field from its key, and the class offers only
 * getters, so callers read these values but cannot change them.
 */
package com.caldanix.android.models;

import com.caldanix.android.models.paytm_data.PaymentOptionData;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class EmiValiditySuccessModel {

  @SerializedName(value = "success")
  private int success;

  @SerializedName(value = "msg")
  private String msg;

  @SerializedName(value = "data")
  private List<EmiValidityModel> mEmiList;

  @SerializedName(value = "payment_stream")
  private PaymentOptionData paymentStream;

  @SerializedName(value = "course_price")
    private int coursePrice;

    /**
     * Course start and validity dates are raw Strings, not parsed here.
     */
    @SerializedName(value = "course_start_date")
    private String startDate;

    @SerializedName(value = "course_validity_date")
    private String endDate;

    @SerializedName(value = "offer_msg")
    private String offerMsg;

    @SerializedName(value = "offer_status")
    private int offerStatus;

  public int getCoursePrice() {
    return coursePrice;
  }

    public String getOfferMsg() {
        return offerMsg;
    }

    public int getOfferStatus() {
        return offerStatus;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public PaymentOptionData getPaymentStream() {
    return paymentStream;
  }

  public int getSuccess() {
    return success;
  }

  public String getMsg() {
    return msg;
  }

  public List<EmiValidityModel> getmEmiList() {
    return mEmiList;
  }
}
