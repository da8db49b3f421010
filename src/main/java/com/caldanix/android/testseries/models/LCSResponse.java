/*
 * Response that carries a list of TopicData under the JSON key data, along with the error type and
 * metadata it inherits.
 */
package com.caldanix.android.testseries.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class LCSResponse extends BaseDiscourseResponse {

    @SerializedName("data")
    private List<TopicData> list;

    public List<TopicData> getList() {
        return list;
    }

    @Override
    public String toString() {
        return "LCSResponse{" +
                "list=" + list +
                '}';
    }
}
