/*
 * Adds an error type string, mapped by Gson from the JSON key error_type, to the shared response
 * metadata.
 */
package com.caldanix.android.testseries.models;

import com.caldanix.android.testseries.basecomponent.ResponseMetadata;

import com.google.gson.annotations.SerializedName;

public class BaseDiscourseResponse extends ResponseMetadata {

    @SerializedName("error_type")
    private String errorType;

    public String getErrorType() {
        return errorType;
    }
}
