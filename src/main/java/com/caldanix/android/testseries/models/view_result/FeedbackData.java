/*
 * Holds one feedback record: a package id, a mapping id and a star rating. There are no setters or
 * constructor, so each field stays 0 unless deserialization or reflection fills it.
 */
package com.caldanix.android.testseries.models.view_result;

import java.io.Serializable;

public class FeedbackData implements Serializable {
    private int packageId;
    private int mappingId;
    private int starRating;

    @Override
    public String toString() {
        return "FeedbackData{" +
                "packageId=" + packageId +
                ", mappingId=" + mappingId +
                ", starRating=" + starRating +
                '}';
    }

    public int getPackageId() {
        return packageId;
    }

    public int getMappingId() {
        return mappingId;
    }

    public int getStarRating() {
        return starRating;
    }
}
