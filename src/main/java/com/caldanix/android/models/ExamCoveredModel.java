/*
 * Holds an exam a course covers, as an id and name filled either by Gson or by the two-argument
 * constructor.
 */
package com.caldanix.android.models;

import com.google.gson.annotations.SerializedName;

public class ExamCoveredModel {

  @SerializedName(value = "id")
  private int id;

  @SerializedName(value = "exam_covered")
  private String examName;

  public String getExamName() {
    return examName;
  }

  public int getId() {
    return id;
  }

  public void setExamName(String examName) {
    this.examName = examName;
  }

  public void setId(int id) {
    this.id = id;
  }

  public ExamCoveredModel(int id, String examName) {
    this.id = id;
    this.examName = examName;
  }

  /**
   * Gives Gson a no-argument constructor to use, since declaring the two-argument one removes the
   * implicit default.
   */
  public ExamCoveredModel() {
  }
}
