/*
 * Gson envelope for rating options, holding a status code, error text and a nested
 * RatingAllOptionDataMain read from response.
 */
package com.caldanix.android.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RatingAllOptionData(
    @SerializedName("status")
    var status: Int = 0,
    @SerializedName("error")
    var msg: String? = null,
    @SerializedName("response")
    var ratingDataMain: RatingAllOptionDataMain?
)
