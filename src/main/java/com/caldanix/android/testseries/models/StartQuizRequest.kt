/*
 * Gson request body carrying the mapping id and course id, both as strings.
 */
package com.caldanix.android.testseries.models

import com.google.gson.annotations.SerializedName

data class StartQuizRequest(
    @SerializedName("mappingId")
    val mappingId: String,
    @SerializedName("courseId")
    val courseId: String,
)
