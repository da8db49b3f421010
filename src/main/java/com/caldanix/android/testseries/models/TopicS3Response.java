/*
 * Gson maps the response's "data" object into a single TopicData, which getTopicData returns, or
 * null when the key is absent.
 */
package com.caldanix.android.testseries.models;

import com.google.gson.annotations.SerializedName;

public class TopicS3Response extends BaseDiscourseResponse {

    @SerializedName("data")
    private TopicData topicData;

    public TopicData getTopicData() {
        return topicData;
    }

    public void setTopicData(TopicData topicData) {
        this.topicData = topicData;
    }

    @Override
    public String toString() {
        return "TopicDataResponse{" +
                "topicData=" + topicData +
                '}';
    }
}
