/*
 * Gson fills this response from JSON: the "data" array becomes a list of TimeLineCoinInfo entries.
 * Each entry carries a packageId, an id, a mappingId and an EarnedCoinInfo under "coins", and this
 * class exposes them through plain getters.
 */
package com.caldanix.android.testseries.models;

import com.caldanix.android.testseries.basecomponent.ResponseMetadata;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TimeLineQuizResponse extends ResponseMetadata {
    /**
     * Gson leaves this null when the JSON has no "data" key, so getList can return null as well as
     * an empty list.
     */
    @SerializedName("data")
    private List<TimeLineCoinInfo> list;

    public List<TimeLineCoinInfo> getList() {
        return list;
    }

    @Override
    public String toString() {
        return "TimeLineQuizResponse{" +
                "list=" + list +
                '}';
    }

    public class TimeLineCoinInfo {

        @SerializedName("packageId")
        public String packageId;
        @SerializedName("id")
        public int id;
        @SerializedName("mappingId")
        public int mappingId;
        @SerializedName("coins")
        private EarnedCoinInfo coins;

        public EarnedCoinInfo getCoins() {
            return coins;
        }

        public String getPackageId() {
            return packageId;
        }

        public int getId() {
            return id;
        }

        public int getMappingId() {
            return mappingId;
        }
    }
}
