/*
 * Holds one doubt as Gson decodes it: the question with its time and attachment, and the reply
 * with its author, time and attachment, each read from its own snake_case key. Every value stays a
 * String as received; the class only stores them behind getters and setters.
 */
package com.caldanix.android.models;

import com.google.gson.annotations.SerializedName;

public class DoubtModel {
    @SerializedName(value = "doubt_question")
    private String question;

    @SerializedName(value = "doubt_reply")
    private String doubtReply;

    @SerializedName(value = "doubt_reply_from")
    private String replyFrom;

    /**
     * Question and reply times are kept as raw Strings; any parsing or formatting is left to
     * whoever reads this object.
     */
    @SerializedName(value = "doubt_question_on")
    private String doubtQuesOn;

    @SerializedName(value = "doubt_reply_on")
    private String doubtReplyOn;

    /**
     * The reply attachment comes from replied_attachment while the question attachment comes from
     * doubt_question_attachment, so the two keys do not share one pattern.
     */
    @SerializedName(value = "replied_attachment")
    private String replyAttachment;

    @SerializedName(value = "doubt_question_attachment")
    private String questionAttachment;


    public String getDoubtQuesOn() {
        return doubtQuesOn;
    }

    public String getDoubtReply() {
        return doubtReply;
    }

    public String getDoubtReplyOn() {
        return doubtReplyOn;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestionAttachment() {
        return questionAttachment;
    }

    public String getReplyAttachment() {
        return replyAttachment;
    }

    public String getReplyFrom() {
        return replyFrom;
    }


    public void setDoubtQuesOn(String doubtQuesOn) {
        this.doubtQuesOn = doubtQuesOn;
    }

    public void setDoubtReply(String doubtReply) {
        this.doubtReply = doubtReply;
    }

    public void setDoubtReplyOn(String doubtReplyOn) {
        this.doubtReplyOn = doubtReplyOn;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestionAttachment(String questionAttachment) {
        this.questionAttachment = questionAttachment;
    }

    public void setReplyAttachment(String replyAttachment) {
        this.replyAttachment = replyAttachment;
    }

    public void setReplyFrom(String replyFrom) {
        this.replyFrom = replyFrom;
    }
}
