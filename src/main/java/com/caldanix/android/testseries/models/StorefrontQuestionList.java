/*
 * Adds a test description and a question list to the storefront test metadata it extends; Gson
 * fills them from the JSON keys "desc" and "ques", and the constructor and getters give plain
 * access.
 */
package com.caldanix.android.testseries.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class StorefrontQuestionList extends UserData.StorefrontTestMetadata implements Serializable {
    @SerializedName("desc")
    private String testDesc;
    @SerializedName("ques")
    private QuestionList questionList;

    public StorefrontQuestionList(String testDesc, QuestionList questionList) {
        this.testDesc = testDesc;
        this.questionList = questionList;
    }

    /**
     * Prints only the two fields declared here, not the inherited metadata.
     */
    @Override
    public String toString() {
        return "StorefrontQuestionList{" +
                "testDesc='" + testDesc + '\'' +
                ", questionList=" + questionList +
                '}';
    }

    public QuestionList getQuestionList() {
        return questionList;
    }

    public String getTestDesc() {
        return testDesc;
    }
}
