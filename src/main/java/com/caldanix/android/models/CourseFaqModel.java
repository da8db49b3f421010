/*
 * Holds one question and answer pair read from faq_question and faq_answer by Gson.
 */
package com.caldanix.android.models;

import com.google.gson.annotations.SerializedName;

public class CourseFaqModel {


    @SerializedName("faq_question")
    private String faqQuestion;

    @SerializedName("faq_answer")
    private String faqAnswer;

    public String getFaqAnswer() {
        return faqAnswer;
    }

    public String getFaqQuestion() {
        return faqQuestion;
    }

    public void setFaqAnswer(String faqAnswer) {
        this.faqAnswer = faqAnswer;
    }

    public void setFaqQuestion(String faqQuestion) {
        this.faqQuestion = faqQuestion;
    }
}
