/*
 * Pairs an item's d_id with its lcs_data TopicData, and optionally the content id and table it
 * belongs to, for Gson mapping. getTopicData falls back to a fresh TopicData built from dId when
 * none is held.
 */
package com.caldanix.android.testseries.models;

import com.google.gson.annotations.SerializedName;

public class CompleteLCSData {
    @SerializedName("d_id")
    private String dId;
    @SerializedName("lcs_data")
    private TopicData topicData;
    @SerializedName("_id")
    private String contentId;
    @SerializedName("content_table")
    private String contentTable;

    public CompleteLCSData(String dId, TopicData data) {
        this.dId = dId;
        topicData = data;
    }

    public CompleteLCSData(String dId, String contentId, String contentTable, TopicData topicData) {
        this.dId = dId;
        this.contentId = contentId;
        this.contentTable = contentTable;
        this.topicData = topicData;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentTable() {
        return contentTable;
    }

    public String getDId() {
        return dId;
    }

    public TopicData getTopicData(boolean isCompleteResponse) {
        // When isCompleteResponse is true, the held value is returned even if null. Otherwise a
        // null is replaced by new TopicData(dId), which is not stored, so each such call builds a
        // new object.
        if (isCompleteResponse || topicData != null) {
            return topicData;
        } else {
            return new TopicData(dId);
        }
    }

    public void setTopicData(TopicData topicData) {
        this.topicData = topicData;
    }
}
