/*
 * Gson reads one course-level tab from JSON, and isVisible comes in as an Int, not a Boolean.
 */
package com.caldanix.android.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CourseLevelTabData (
        @SerializedName("id") var id: Int,
        @SerializedName("name") var name: String,
        @SerializedName("isVisible") var isVisible: Int
)
