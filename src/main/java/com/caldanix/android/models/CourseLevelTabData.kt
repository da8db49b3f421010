package com.caldanix.android.models

import androidx.annotation.Keep
import json.JsonKey

/**
 * isVisible is an Int flag, not a Boolean. No field has a default.
 */
@Keep
data class CourseLevelTabData (
        @JsonKey("id") var id: Int,
        @JsonKey("name") var name: String,
        @JsonKey("isVisible") var isVisible: Int
)
