/*
 * Carries one test feedback submission: package and mapping ids, a star rating, free text and
 * selected ids. It also holds the device SDK level and model, which are read once in the
 * constructor. Reading those build values is wrapped so that a failure is logged through
 * CrashLogger and replaced with -1 or null instead of being thrown.
 */
package com.caldanix.android.testseries.models;

import android.os.Build;

import java.io.Serializable;
import java.util.Arrays;

import logging.CrashLogger;

import app.analytics.AnalyticsTracker;

public class PostFeedbackRequestBody implements Serializable {

    /**
     * Tag passed to CrashLogger when reading build values fails.
     */
    private static final String TAG = "TestFeedback";
    private String packageId;
    private String mappingId;
    private int starRating;
    private String responseText;
    private String[] selectedIds;
    /**
     * sdk and model have no setters and are set only in the constructor; toString leaves them out.
     */
    private int sdk;
    private String model;

    /**
     * The caller's selectedIds array is kept as given, so later changes to it show through here.
     */
    public PostFeedbackRequestBody(String packageId, String mappingId, int starRating, String responseText, String[] selectedIds) {
        this.packageId = packageId;
        this.mappingId = mappingId;
        this.starRating = starRating;
        this.responseText = responseText;
        this.selectedIds = selectedIds;
        this.sdk = getSdkInt();
        this.model = getModel();
    }

    /**
     * Returns null instead of throwing if reading Build.MODEL fails.
     */
    public String getModel() {
        try {
            return Build.MODEL;
        } catch (Throwable throwable) {
            AnalyticsTracker.INSTANCE.getClass();
            CrashLogger.getInstance().logError(TAG, null, throwable);
            return null;
        }
    }

    /**
     * Returns -1 when the SDK level cannot be read; real API levels are positive.
     */
    public int getSdkInt() {
        try {
            return Build.VERSION.SDK_INT;
        } catch (Throwable throwable) {
            AnalyticsTracker.INSTANCE.getClass();
            CrashLogger.getInstance().logError(TAG, null, throwable);
            return -1;
        }
    }

    public String getMappingId() {
        return mappingId;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getResponseText() {
        return responseText;
    }

    public String[] getSelectedIds() {
        return selectedIds;
    }

    public int getStarRating() {
        return starRating;
    }

    public void setMappingId(String mappingId) {
        this.mappingId = mappingId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setResponseText(String responseText) {
        this.responseText = responseText;
    }

    public void setSelectedIds(String[] selectedIds) {
        this.selectedIds = selectedIds;
    }

    public void setStarRating(int starRating) {
        this.starRating = starRating;
    }

    /**
     * Arrays.toString prints the array contents instead of its identity hash.
     */
    @Override
    public String toString() {
        return "PostFeedbackRequestBody{" +
                "packageId='" + packageId + '\'' +
                ", mappingId='" + mappingId + '\'' +
                ", starRating=" + starRating +
                ", responseText='" + responseText + '\'' +
                ", selectedIds=" + Arrays.toString(selectedIds) +
                '}';
    }
}
