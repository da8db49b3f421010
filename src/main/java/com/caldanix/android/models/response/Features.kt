package com.caldanix.android.models.response

import json.JsonKey

/**
 * The status flag is an Int, and feature_description maps to featureDes.
 */
data class Features(
    @JsonKey("feature_id")
    val featureId: Int,
    @JsonKey("feature_name")
    val featureName: String,
    @JsonKey("feature_description")
    val featureDes: String,
    @JsonKey("status")
    val status: Int
)
