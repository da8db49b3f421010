package com.caldanix.android.testseries.models;

import com.caldanix.android.testseries.basecomponent.ResponseMetadata;

import json.JsonKey;

public class ResponseStorefrontQuizList extends ResponseMetadata {
    /**
     * The payload arrives under the "data" key.
     */
    @JsonKey("data")
    public StorefrontPackageQuizInfo storefrontPackageQuizInfo;
}
