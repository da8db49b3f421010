/*
 * Holds a course language as a name and id pair that Gson can read from JSON and that Android can
 * write to and rebuild from a Parcel.
 */
package com.caldanix.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CourseLanguages implements Parcelable {

  @SerializedName(value = "language_name")
  private String languageName;

  @SerializedName(value = "language_id")
  private int languageId;

  public CourseLanguages(String languageName, int languageId) {
    this.languageName = languageName;
    this.languageId = languageId;
  }

  @Override
  public int describeContents() {
    // 0 means no special contents such as file descriptors are flagged.
    return 0;
  }

  /**
   * Writes the name before the id; the Parcel constructor reads in the same order, and changing
   * one side without the other would misread the values.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.languageName);
    dest.writeInt(this.languageId);
  }

  public CourseLanguages(Parcel in) {
    this.languageName = in.readString();
    this.languageId = in.readInt();
  }

  /**
   * Android looks up this public static CREATOR to rebuild single instances and arrays from a
   * Parcel.
   */
  public static final Parcelable.Creator<CourseLanguages> CREATOR =
      new Parcelable.Creator<CourseLanguages>() {
        @Override
        public CourseLanguages createFromParcel(Parcel source) {
          return new CourseLanguages(source);
        }

        @Override
        public CourseLanguages[] newArray(int size) {
          return new CourseLanguages[size];
        }
      };

  public String getLanguageName() {
    return languageName;
  }

  public int getLanguageId() {
    return languageId;
  }

  public void setLanguageId(int languageId) {
    this.languageId = languageId;
  }

  public void setLanguageName(String languageName) {
    this.languageName = languageName;
  }
}
