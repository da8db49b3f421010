/*
 * Groups demo videos by language: Gson fills the list from the videos key and the label from
 * language_name, building a DemoVideoSubModel for each entry.
 */
package com.caldanix.android.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DemoVideoModel {

  @SerializedName(value = "videos")
  private List<DemoVideoSubModel> demoVideoList;

  @SerializedName(value = "language_name")
  private String label;

  public List<DemoVideoSubModel> getDemoVideoList() {
    return demoVideoList;
  }

  public String getLabel() {
    return label;
  }

  public void setDemoVideoList(List<DemoVideoSubModel> demoVideoList) {
    this.demoVideoList = demoVideoList;
  }

  public void setLabel(String label) {
    this.label = label;
  }
}
