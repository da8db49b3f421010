/*
 * Holds one message of a doubt conversation, with no JSON annotations: all five values come in
 * through the constructor, and the getters and setters read and write them unchanged.
 */
package com.caldanix.android.models;

public class DoubtMessageModel {
    private String question;
    private String quesTime;
    private String userName;
    private String attachment;
    /**
     * A plain boolean whose getter is isLeft() and whose setter is setLeft, following the bean
     * pattern for boolean properties.
     */
    private boolean isLeft;

    /**
     * The first four parameters are all Strings, so swapping two of them compiles and silently
     * stores values in the wrong fields.
     */
    public DoubtMessageModel(String question, String quesTime, String userName, String attachment, boolean isLeft) {
        this.question = question;
        this.quesTime = quesTime;
        this.userName = userName;
        this.attachment = attachment;
        this.isLeft = isLeft;
    }

    public String getAttachment() {
        return attachment;
    }

    public String getQuesTime() {
        return quesTime;
    }

    public String getQuestion() {
        return question;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isLeft() {
        return isLeft;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public void setLeft(boolean left) {
        isLeft = left;
    }

    public void setQuesTime(String quesTime) {
        this.quesTime = quesTime;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
