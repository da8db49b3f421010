package com.caldanix.android.testseries.models;

import com.caldanix.android.testseries.basecomponent.ResponseMetadata;

import json.JsonKey;

/**
 * Response base that adds the server's "error_type" field.
 */
public class BaseDiscourseResponse extends ResponseMetadata {

    @JsonKey("error_type")
    private String errorType;

    public String getErrorType() {
        return errorType;
    }
}
