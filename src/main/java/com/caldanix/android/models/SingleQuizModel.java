/*
 * One multiple-choice question with English and Hindi question text, English and Hindi
 * explanations, the correct option id and its list of QuizOptionModel options, all filled by Gson
 * from the keys below.
 */
package com.caldanix.android.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SingleQuizModel {
    /**
     * Holds the id of the right option; it reads 0 if the key is missing, since an int cannot be
     * null.
     */
    @SerializedName("mcq_correct_option_id")
    private int correctId;

    @SerializedName("mcq_correct_option_explanation_eng")
    private String explanationEng;

    @SerializedName("mcq_correct_option_explanation_hin")
    private String getExplanationHindi;

    /**
     * Keys here and below are matched character for character, so "mcq_qestion_eng" must stay
     * spelled as written for this field to receive data.
     */
    @SerializedName("mcq_qestion_eng")
    private String questionEng;

    @SerializedName("mcq_qestion_hindi")
    private String questionHindi;

    @SerializedName("mcq_options")
    private List<QuizOptionModel> mOptionList;

    public int getCorrectId() {
        return correctId;
    }

    public String getExplanationEng() {
        return explanationEng;
    }

    /**
     * The accessor name follows the field name getExplanationHindi, which gives it the doubled
     * prefix.
     */
    public String getGetExplanationHindi() {
        return getExplanationHindi;
    }

    public String getQuestionEng() {
        return questionEng;
    }

    public String getQuestionHindi() {
        return questionHindi;
    }

    public List<QuizOptionModel> getmOptionList() {
        return mOptionList;
    }

    public void setCorrectId(int correctId) {
        this.correctId = correctId;
    }

    public void setExplanationEng(String explanationEng) {
        this.explanationEng = explanationEng;
    }

    public void setGetExplanationHindi(String getExplanationHindi) {
        this.getExplanationHindi = getExplanationHindi;
    }

    public void setQuestionEng(String questionEng) {
        this.questionEng = questionEng;
    }

    public void setQuestionHindi(String questionHindi) {
        this.questionHindi = questionHindi;
    }

    public void setmOptionList(List<QuizOptionModel> mOptionList) {
        this.mOptionList = mOptionList;
    }
}
