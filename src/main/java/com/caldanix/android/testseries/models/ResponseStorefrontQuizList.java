/*
 * Response envelope whose "data" member Gson maps to the package's quiz info.
 */
package com.caldanix.android.testseries.models;

import com.caldanix.android.testseries.basecomponent.ResponseMetadata;

import com.google.gson.annotations.SerializedName;

public class ResponseStorefrontQuizList extends ResponseMetadata {
    @SerializedName("data")
    public StorefrontPackageQuizInfo storefrontPackageQuizInfo;
}
