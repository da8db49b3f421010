package com.caldanix.android.testseries.models;

import java.io.Serializable;
import java.util.ArrayList;

import annotations.JsonKey;

/**
 * One group of quizzes from JSON, with status, group name and level; "testData" fills the quiz
 * list.
 */
class StorefrontQuizInfo implements Serializable {
    @JsonKey("status")
    String status;

    @JsonKey("groupName")
    private String groupName;

    @JsonKey("testData")
    ArrayList<StorefrontQuizData> storefrontQuizDataList;

    @JsonKey("level")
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
