/*
 * Gson maps the snake_case feature keys onto shorter property names.
 */
package com.caldanix.android.models.response

import com.google.gson.annotations.SerializedName

/**
 * The status field arrives as a raw integer.
 */
data class Features(
    @SerializedName("feature_id")
    val featureId: Int,
    @SerializedName("feature_name")
    val featureName: String,
    @SerializedName("feature_description")
    val featureDes: String,
    @SerializedName("status")
    val status: Int
)
