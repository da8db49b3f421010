package com.caldanix.android.models;

import com.caldanix.android.models.paytm_data.PaymentOptionData;

import java.util.List;

import json.JsonKey;

/**
 * EMI validity response: the instalments sit under "data", the course price is an int, and the
 * start and validity dates are Strings.
 */
public class EmiValiditySuccessModel {

  @JsonKey(value = "success")
  private int success;

  @JsonKey(value = "msg")
  private String msg;

  @JsonKey(value = "data")
  private List<EmiValidityModel> mEmiList;

  /**
   * The nested "payment_stream" object is read into a PaymentOptionData.
   */
  @JsonKey(value = "payment_stream")
  private PaymentOptionData paymentStream;

  @JsonKey(value = "course_price")
    private int coursePrice;

    @JsonKey(value = "course_start_date")
    private String startDate;

    @JsonKey(value = "course_validity_date")
    private String endDate;

    @JsonKey(value = "offer_msg")
    private String offerMsg;

    /**
     * This int status pairs with offerMsg above it.
     */
    @JsonKey(value = "offer_status")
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
