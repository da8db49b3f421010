/*
 * Gson envelope for course level tabs, with a success flag, a message and the tab list read from
 * data.
 */
package com.caldanix.android.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetCourseLevelTabRes(
    @SerializedName("success")
    var success: Int = 0,
    @SerializedName("message")
    var msg: String? = null,
    @SerializedName("data")
    var courseLevelTabData: ArrayList<CourseLevelTabData>
)
