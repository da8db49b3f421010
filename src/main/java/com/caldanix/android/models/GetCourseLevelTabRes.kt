package com.caldanix.android.models

import androidx.annotation.Keep
import serialization.JsonKey

/**
 * courseLevelTabData has no default, so every constructor call must supply it.
 */
@Keep
data class GetCourseLevelTabRes(
    @JsonKey("success")
    var success: Int = 0,
    @JsonKey("message")
    var msg: String? = null,
    @JsonKey("data")
    var courseLevelTabData: ArrayList<CourseLevelTabData>
)
