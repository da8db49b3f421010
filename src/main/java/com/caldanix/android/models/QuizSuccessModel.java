/*
 * Holds a quiz reply as Gson maps it: an integer success flag, a message, and the "data" object
 * parsed into QuizDataModel; the setters let code build or change the same reply.
 */
package com.caldanix.android.models;

import com.google.gson.annotations.SerializedName;

public class QuizSuccessModel {

    @SerializedName("success")
    private int success;

    @SerializedName("msg")
    private String msg;
    
    @SerializedName("data")
    private QuizDataModel quizDataModel;

    public String getMsg() {
        return msg;
    }

    public QuizDataModel getQuizDataModel() {
        return quizDataModel;
    }

    public int getSuccess() {
        return success;
    }
    
    //Setters :
    
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setQuizDataModel(QuizDataModel quizDataModel) {
        this.quizDataModel = quizDataModel;
    }

    public void setSuccess(int success) {
        this.success = success;
    }
}
