/*
 * Holds one rating option parsed by Gson, along with a feedback score that can be set locally.
 */
package com.caldanix.android.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Without a serialized name, feedback is matched by its field name, and reviewedByUser may be
 * null.
 */
@Keep
data class RatingOptionListData(
    @SerializedName("parentOptionId")var parentOptionId: String,
    @SerializedName("parentOptionName")var parentOptionName: String,
    @SerializedName("reviewedByUser") var reviewedByUser:Boolean?,
    var feedback:Int = 0,
)
