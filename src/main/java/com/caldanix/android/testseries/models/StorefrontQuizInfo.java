/*
 * Gson model for one group of quizzes in a server response, pairing the testData array, parsed
 * into StorefrontQuizData entries, with the group's status, name and level. Getters return the
 * fields as held, so changing the returned list changes this object.
 */
package com.caldanix.android.testseries.models;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

class StorefrontQuizInfo implements Serializable {
    @SerializedName("status")
    String status;

    @SerializedName("groupName")
    private String groupName;

    /**
     * Stays null when the JSON has no testData key, since the constructor sets nothing.
     */
    @SerializedName("testData")
    ArrayList<StorefrontQuizData> storefrontQuizDataList;

    @SerializedName("level")
    private String level;

    public StorefrontQuizInfo() {

    }

    @Override
    public String toString() {
        return "StorefrontQuizInfo{" +
                "status='" + status + '\'' +
                ", groupName='" + groupName + '\'' +
                ", storefrontQuizDataList=" + storefrontQuizDataList +
                ", level='" + level + '\'' +
                '}';
    }

    public String getStatus() {
        return status;
    }


    public String getGroupName() {
        return groupName;
    }

    public ArrayList<StorefrontQuizData> getStorefrontQuizDataList() {
        return storefrontQuizDataList;
    }

    public String getLevel() {
        return level;
    }
}
