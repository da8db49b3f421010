/*
 * Gson-mapped response status: JSON field "response" fills the message and "success" fills the
 * flag, which stays false when the field is absent. @Keep stops shrinking tools from renaming or
 * stripping these.
 */
package com.caldanix.android.testseries.basecomponent;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class ResponseMetadata implements IResponseMetadata {

  private static final long serialVersionUID = 1470333138304653432L;

  @SerializedName("response")
  public String responseMessage;

  @SerializedName("success")
  public boolean success;


  @Override
  public String getResponseMessage() {
    return responseMessage;
  }

  @Override
  public boolean isSuccess() {
    return success;
  }
}
