/*
 * Gson model for a submitted test attempt. It names the test by mappingId and packageId and
 * carries the chosen answers, per-question data keyed by number, the candidate count and an update
 * time. Unlike StorefrontUserChoiceData, which keeps testState as a raw JSON string, this class
 * receives testState already parsed as a list.
 */
package com.caldanix.android.testseries.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.annotations.SerializedName;

public class StorefrontSubmittedUserChoiceData implements Serializable {

    @SerializedName("mappingId")
    private String mappingId;

    @SerializedName("packageId")
    private String packageId;

    /**
     * Parsed directly from a JSON array of choice objects.
     */
    @SerializedName("testState")
    private ArrayList<UserChoiceData.StorefrontChoice> choiceArrayList;

    /**
     * Gson turns the JSON object's keys into Integer values, so the keys must be numeric text.
     */
    @SerializedName("questionData")
    private HashMap<Integer, StoreQuestionData> questionData;

    @SerializedName("totalCandidates")
    private int totalCandidates;

    /**
     * The JSON key here is updateAt, while StorefrontUserChoiceData reads updatedAt.
     */
    @SerializedName("updateAt")
    private long updateAt;


    /**
     * Prints under the name StorefrontUserChoiceData and leaves out questionData, totalCandidates
     * and updateAt.
     */
    @Override
    public String toString() {
        return "StorefrontUserChoiceData{" +
                "mappingId='" + mappingId + '\'' +
                ", packageId='" + packageId + '\'' +
                ", choiceArrayList=" + choiceArrayList +
                '}';
    }

    public String getMappingId() {
        return mappingId;
    }

    public String getPackageId() {
        return packageId;
    }

    public ArrayList<UserChoiceData.StorefrontChoice> getChoiceArrayList() {
        return choiceArrayList;
    }


    public HashMap<Integer, StoreQuestionData> getQuestionData() {
        return questionData;
    }

    public int getTotalCandidates() {
        return totalCandidates;
    }

    public long getUpdateAt() {
        return updateAt;
    }
}
