/*
 * Holds one feature entry as Gson decodes it: a name, a description from feature_descp, and an
 * is_active flag.
 */
package com.caldanix.android.models;

import com.google.gson.annotations.SerializedName;

public class FeaturesModel {

  @SerializedName(value = "feature_name")
  private String featureName;

  @SerializedName(value = "feature_descp")
  private String featureDescp;

  /**
   * Stored as an int rather than a boolean, so callers compare it against numbers.
   */
  @SerializedName(value = "is_active")
  private int isActive;

  public String getFeatureDescp() {
    return featureDescp;
  }

  public String getFeatureName() {
    return featureName;
  }

  public int getIsActive() {
    return isActive;
  }

  public void setFeatureDescp(String featureDescp) {
    this.featureDescp = featureDescp;
  }

  public void setFeatureName(String featureName) {
    this.featureName = featureName;
  }

  public void setIsActive(int isActive) {
    this.isActive = isActive;
  }
}
