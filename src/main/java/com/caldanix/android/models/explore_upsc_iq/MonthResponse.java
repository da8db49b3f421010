/*
 * Gson model pairing a month id with its name from the month_id and month_name keys; the same
 * month_id key also appears in ExploreUpsciqDataResponse.
 */
package com.caldanix.android.models.explore_upsc_iq;

import com.google.gson.annotations.SerializedName;

public class MonthResponse {

    @SerializedName("month_id")
    private int monthId;

    @SerializedName("month_name")
    private String monthName;

    public int getMonthId() {
        return monthId;
    }

    public void setMonthId(int monthId) {
        this.monthId = monthId;
    }

    public String getMonthName() {
        return monthName;
    }

    public void setMonthName(String monthName) {
        this.monthName = monthName;
    }
}
