/*
 * Holds one quiz: its title and title id, a user-specific id, a time limit and the question list
 * read from "mcq_data" into SingleQuizModel entries. Gson fills every field, and the setters only
 * replace values, without checking them against each other.
 */
package com.caldanix.android.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class QuizDataModel {

    @SerializedName("mcq_title_id")
    private int mcqTitleId;
    @SerializedName("mcq_title")
    private String mcqTitle;
    @SerializedName("user_mcq_id")
    private int userMcqId;
    /**
     * An int as received; this class neither converts it nor enforces a range.
     */
    @SerializedName("mcq_time_limit")
    private int timeLimit;
    /**
     * Stays null when "mcq_data" is missing, so callers need to check for null before counting or
     * looping over the questions.
     */
    @SerializedName("mcq_data")
    private List<SingleQuizModel> modelList;

    public String getMcqTitle() {
        return mcqTitle;
    }

    public int getMcqTitleId() {
        return mcqTitleId;
    }

    public List<SingleQuizModel> getModelList() {
        return modelList;
    }

    public int getTimeLimit() {
        return timeLimit;
    }

    public int getUserMcqId() {
        return userMcqId;
    }

    public void setMcqTitle(String mcqTitle) {
        this.mcqTitle = mcqTitle;
    }

    public void setMcqTitleId(int mcqTitleId) {
        this.mcqTitleId = mcqTitleId;
    }

    public void setModelList(List<SingleQuizModel> modelList) {
        this.modelList = modelList;
    }

    public void setTimeLimit(int timeLimit) {
        this.timeLimit = timeLimit;
    }

    public void setUserMcqId(int userMcqId) {
        this.userMcqId = userMcqId;
    }
}
