/*
 * Describes one demo video as Gson decodes it: a thumbnail, a video URL, an int S3 flag and a
 * separate S3 URL.
 */
package com.caldanix.android.models;

import com.google.gson.annotations.SerializedName;

public class DemoVideoSubModel {

  @SerializedName(value = "thumbnail")
  private String thumb;

  @SerializedName(value = "video_url")
  private String url;

  /**
   * s3Enabled is an int flag from the JSON; this class only stores both URLs and does not pick
   * between them.
   */
  @SerializedName(value = "s3_enabled")
  private int s3Enabled;

  @SerializedName(value = "s3_url")
  private String s3Url;

  public int getS3Enabled() {
    return s3Enabled;
  }

  public String getS3Url() {
    return s3Url;
  }

  public String getThumb() {
    return thumb;
  }

  public String getUrl() {
    return url;
  }

  public void setS3Enabled(int s3Enabled) {
    this.s3Enabled = s3Enabled;
  }

  public void setS3Url(String s3Url) {
    this.s3Url = s3Url;
  }

  public void setThumb(String thumb) {
    this.thumb = thumb;
  }

  public void setUrl(String url) {
    this.url = url;
  }
}
