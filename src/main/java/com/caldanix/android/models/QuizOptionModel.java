/*
 * Holds one quiz answer option: its id and two text fields, read by Gson from "option_text_eng"
 * and "option_text_hin".
 */
package com.caldanix.android.models;

import com.google.gson.annotations.SerializedName;

public class QuizOptionModel {

    @SerializedName("mcq_option_id")
    private int optionId;
    @SerializedName("option_text_eng")
    private String optionEng;
    /**
     * Each text field is filled only from its own key, so a missing key leaves that text null even
     * when the other text is present.
     */
    @SerializedName("option_text_hin")
    private String optionHindi;

    public String getOptionEng() {
        return optionEng;
    }

    public String getOptionHindi() {
        return optionHindi;
    }

    public int getOptionId() {
        return optionId;
    }

    public void setOptionEng(String optionEng) {
        this.optionEng = optionEng;
    }

    public void setOptionHindi(String optionHindi) {
        this.optionHindi = optionHindi;
    }

    public void setOptionId(int optionId) {
        this.optionId = optionId;
    }
}
